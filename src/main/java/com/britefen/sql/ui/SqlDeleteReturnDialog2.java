/*
 * Shows a confirmation dialog that lists LDAP entries (AttributeDO items) and, on Yes, deletes
 * them one by one on a background thread, passing each item's attributeName to
 * LDAPConnection.delete as the entry's DN. Worker threads advance the shared index field and
 * report each result to the UI through Display.syncExec in updateStatus, which marks the row Error
 * or Working, appends a line to the text pane and the log buffer, and updates the deleter's
 * counters. yesButtonPressed stops at the first LDAPException and reveals Skip and Skip All
 * Errors; Skip resumes that loop after the failed item, while Skip All runs a loop that records
 * errors and keeps going. The cancelled flag set by Cancel/Close makes worker loops and pending UI
 * updates return before they touch the widgets that disposeAll releases.
 */
package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.LogListener;
import com.britefen.parser.PersistentDocument;
import com.britefen.sql.table.AttributeContentProvider;
import com.britefen.sql.table.AttributeDO;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.bribetec.jdbcLdap.jndi.Delete;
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

/**
 * Confirmation and progress dialog for an SQL-style delete; the same dialog stays open while the
 * deletes run, and its button bar changes as the run moves from confirm to progress to finished.
 */
public class SqlDeleteReturnDialog2 extends TitleAreaDialog {

	/**
	 * Chooses which rows are visible; its listener receives the Error and Working filters built in
	 * createDialogArea.
	 */
	private Combo selectCombo;

	private Table table;

    /* items to be deleted */
    AttributeDO[] attributes;
    /**
     * Skip All Errors, created with the custom button id 9912, which buttonPressed routes to
     * skipAllButtonPressed.
     */
    Button skipAllButton;
    /**
     * Shown and enabled by updateStatus only after a failed delete in the stop-on-error run;
     * pressing it resumes deleting from the next item.
     */
    Button skipButton;
    /**
     * Becomes visible when Yes is pressed, and setClose relabels it "Close"; it keeps CANCEL_ID,
     * so both labels go through the cancel path in buttonPressed.
     */
    Button cancelButton;
    private Button noButton;
    private Button yesButton;
    
    /* Current deletting item index */
    int index = 0;
    
    /**
     * Connection used by both worker loops to issue the deletes; this dialog opens and closes no
     * connection itself.
     */
    LDAPConnection connection;
    
    /* Delete object, attributes has dn's populate */
    Delete deleter;

    /* table viewer */
    TableViewer tableViewer;

    /**
     * Built from Display.getCurrent() when the field initialises, so the dialog must be
     * constructed on the UI thread. It is read only to decide whether the Paste menu item is
     * enabled.
     */
    Clipboard clipboard = new Clipboard(Display.getCurrent());
    /**
     * Lower pane of the sash; every success or error line from updateStatus is appended here and
     * scrolled into view.
     */
    SourceViewer sourceViewer;

    /* current filter applied to table view */
    public ViewerFilter currentFilter;
    
    /**
     * The shell passed to the constructor; its display is used for syncExec calls from the worker
     * threads and to find the active shell in createDialogArea.
     */
    public Shell shell;

    /* if this dialog is closed */
    transient volatile boolean cancelled = false;

    /* lock */
    private transient Object lock = new Object();
    
    /**
     * Buffers prefixed result lines until yesButtonPressed publishes them to the main browser's
     * log listener. disposeAll sets it to null, which is why readers copy it to a local variable
     * and null-check that copy.
     */
    StringBuffer log = new StringBuffer();
    
    /**
     * attributes must be non-null before the dialog opens, because createDialogArea reads
     * attributes.length for its message before it reaches the null check that guards setInput.
     */
    public SqlDeleteReturnDialog2(Shell activeShell,AttributeDO[] attributes, LDAPConnection connection, Delete deleter) {
        super(activeShell);
        // Adds SWT.RESIZE to the inherited style so the user can resize the dialog;
        // controlResized2 then re-fits the table columns.
        setShellStyle(getShellStyle() | SWT.RESIZE);
		this.shell = activeShell;
		this.attributes = attributes;
        this.connection = connection;
        this.deleter = deleter;
	}
    
    /** 
	 * return the control to be set
	 */
    @Override
	protected Control createDialogArea(Composite parent) {
    	
    	// Takes the display's currently active shell, not the stored shell, to set the cursor on
    	// it.
    	Shell mainShell = shell.getDisplay().getActiveShell();

    	mainShell.setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);

    	Composite dialogAreaComposite = (Composite) super.createDialogArea(parent);
        // The FillLayout on this composite makes its single child fill the GridData FILL_BOTH area
        // given to it in the dialog area.
        Composite composite = new Composite(dialogAreaComposite, SWT.NONE);
        composite.setLayout(new FillLayout());
        
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);
        
        Composite displayComposite = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        displayComposite.setLayout(layout);
        // For example, with 12 items the warning reads "12 item(s) found matching your query,
        // ...". updateStatus and setClose later replace it with INFORMATION counts.
        setMessage(attributes.length + " item(s) found matching your query, Are you sure you want to delete these records?",IMessageProvider.WARNING);
        setTitle("Are you sure, you want to delete? ");
        
        Composite topComposite = new Composite(displayComposite, SWT.NONE);
        topComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        GridLayout layout50 = new GridLayout();
        layout50.verticalSpacing = 0;
        layout50.marginHeight = 0;
        topComposite.setLayout(layout50);
        
        // Keeps only rows whose status is "Error"; updateStatus sets that status after a failed
        // delete.
        final ViewerFilter errorFilter = new ViewerFilter() {
            public boolean select(Viewer viewer, Object parentElement,
                    Object element) {
                if (((AttributeDO) element).status.equals("Error")) {
                    return true;
                }
                return false;
            }
        };
        // Keeps only rows whose status is "Working", which updateStatus sets after a successful
        // delete, so this filter shows the entries already removed.
        final ViewerFilter workingFilter = new ViewerFilter() {
            public boolean select(Viewer viewer, Object parentElement,
                    Object element) {
                if (((AttributeDO) element).status.equals("Working")) {
                    return true;
                }
                return false;
            }
        };
        
        selectCombo = new Combo(topComposite, SWT.NONE);
        selectCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        selectCombo.setItems(StaticText.selectArray);
        selectCombo.select(0);
        // Filtering is handled by the listener class, which gets this dialog and both filters;
        // option 0 of StaticText.selectArray is selected at start.
        selectCombo.addSelectionListener(new SqlDeleteReturnDialog2SelectComboListener(this, errorFilter, workingFilter));
         
        
        
       Composite tableComposite = new Composite(displayComposite, SWT.NONE);
      
       GridData data25 = new GridData(SWT.FILL, SWT.FILL, true, true);
       tableComposite.setLayoutData(data25);
       tableComposite.setLayout(new FillLayout());
        
       // The vertical sash holds the table above the log pane; setWeights later splits the height
       // 3:1.
       SashForm sashForm = new SashForm(tableComposite, SWT.VERTICAL);
       
       Composite tableComposite50 = new Composite(sashForm, SWT.NONE);
       tableComposite50.setLayout(new FillLayout());

        // MULTI allows several rows to be selected, and FULL_SELECTION highlights the whole row
        // when updateStatus selects the item just processed.
        tableViewer = new TableViewer(tableComposite50, SWT.MULTI | SWT.BORDER
           | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
        table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Columns, content provider and sorters are added before setInput so the first render
        // already has both columns.
        setTable(tableViewer);
        // Column widths are not set here; they are set when displayComposite is resized, through
        // controlResized2.
        setTableColumnWidth(displayComposite, tableViewer.getTable());
       
        if (attributes != null)
             tableViewer.setInput(attributes);
        
        
        Composite sourceViewerComposite = new Composite(sashForm, SWT.NONE);
        sourceViewerComposite.setLayout(new FillLayout());
        sourceViewer = new SourceViewer(sourceViewerComposite, null, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        // setTextViewer must run after the SourceViewer exists, because it configures the viewer's
        // document and builds the context menu on its StyledText.
        setTextViewer(sourceViewer);
        sashForm.setWeights(new int[] {3, 1});

        return dialogAreaComposite;
    }

    /**
     * This method initializes table
     * 
     * @param viewer
     */
    protected void setTable(TableViewer viewer) {
        final Table table = viewer.getTable();
        
        table.addListener(SWT.MeasureItem, new SqlDeleteReturnDialog2MeasureItemListener(this));
        
        viewer.setContentProvider(new AttributeContentProvider());

        TableViewerColumn statusColumn = new TableViewerColumn (viewer, SWT.NONE);
        statusColumn.getColumn ().setText ("Status");
        statusColumn.getColumn ().setMoveable (true);
        statusColumn.setLabelProvider(new SqlDeleteReturnDialog2StatusLabelProvider(this));
          
        
        // The sorter object is not kept; its constructor gets the viewer and column, so it
        // presumably attaches itself to that column.
        new SqlDeleteReturnDialog2StatusSorter(this, viewer, statusColumn);
        
        viewer.setContentProvider(new AttributeContentProvider());
        
        TableViewerColumn dnColumn = new TableViewerColumn (viewer, SWT.NONE);
        dnColumn.getColumn ().setText ("DN");
        dnColumn.getColumn ().setMoveable (true);
        dnColumn.setLabelProvider(new SqlDeleteReturnDialog2DnLabelProvider(this));

        new SqlDeleteReturnDialog2DnSorter(this, viewer, dnColumn);
        
    }
    
    /**
     * Registers a resize listener on the composite; the listener receives this dialog, composite
     * and table, and the column-width work is done in controlResized2.
     */
    public void setTableColumnWidth(final Composite composite, final Table table)
    {
        composite.addControlListener(new SqlDeleteReturnDialog2TableResizeListener(this, composite, table));
        

        
    }  
    
    /**
     * Fits the two columns to the width of the composite's client area.
     * 
     * @param composite
     * @param table
     */
    public void controlResized2(Composite composite, Table table)
    {
        // Worked example: client width 600 and table trim width 4 give 596. If the table's
        // preferred height exceeds the client height plus the header height, the vertical
        // scrollbar width (say 17) is subtracted, giving 579. Status is fixed at 50, so DN gets
        // 529.
        Rectangle r = composite.getClientArea();
        Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        ScrollBar vBar = table.getVerticalBar();
        int width = r.width - table.computeTrim(0,0,0,0).width;
        if(size.y > r.height + table.getHeaderHeight()) {
            Point vBarSize = vBar.getSize();
            width -= vBarSize.x;
        }
        // oldSize is read but not used by the rest of the method.
        Point oldSize = table.getSize();
        table.getColumn(0).setWidth(50);
        int indexWidth = table.getColumn(0).getWidth();
        table.getColumn(1).setWidth(width-indexWidth);
        // The table is sized to the full client area, trim included; only the column widths
        // exclude the trim and scrollbar.
        table.setSize(r.width,r.height);
    }
    
    /**
     * Skip, Skip All Errors and Cancel are created hidden so the confirm step shows only Yes (the
     * default button) and No. The hidden buttons still take their slots in the button bar.
     */
    protected void createButtonsForButtonBar(Composite parent) {
       
        skipButton = createButton(parent, IDialogConstants.SKIP_ID, IDialogConstants.SKIP_LABEL, false);    
        skipButton.setVisible(false);
        skipAllButton = createButton(parent, 9912, "Skip All Errors", false);    
        skipAllButton.setVisible(false);
        cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, "Cancel", false);    
        cancelButton.setVisible(false);
        
        yesButton = createButton(parent, IDialogConstants.YES_ID, IDialogConstants.YES_LABEL, true); 
        noButton = createButton(parent, IDialogConstants.NO_ID, IDialogConstants.NO_LABEL, false);
               
    }

    /**
     * Fixed starting size in pixels; RESIZE lets the user change it afterwards.
     */
    protected Point getInitialSize() {
        return new Point(612, 509);
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("SQL Delete");
    }
    
    /**
     * Dispatches by button id: 9912 and SKIP_ID return after resuming deletes on a worker thread;
     * YES_ID starts the first worker thread and returns; NO_ID and CANCEL_ID close the dialog.
     */
    protected void buttonPressed(int buttonId) {
        if (buttonId == 9912) {
            skipAllButtonPressed(); 
            return;
        } 
        if (buttonId == IDialogConstants.SKIP_ID) {
             // Both skip buttons are disabled before the worker restarts, so a second click cannot
             // start a second thread on the same shared index.
             skipButton.setEnabled(false);
             skipAllButton.setEnabled(false);
             startUpdateButton(); 
             return;
        }
        if (buttonId == IDialogConstants.NO_ID) {
            super.buttonPressed(buttonId);
            setReturnCode(IDialogConstants.NO_ID);
            close();    
        } 
         
        if (buttonId == IDialogConstants.YES_ID) {
            // Yes and No are disabled at once so the run cannot be started twice; Cancel becomes
            // the only active way out while deletes run.
            yesButton.setEnabled(false);
            noButton.setEnabled(false);
            cancelButton.setVisible(true); 
            cancelButton.setEnabled(true); 
            startUpdateButton();
            // The return code is set while the worker thread is still running; it records that the
            // user confirmed, not that the deletes finished.
            setReturnCode(IDialogConstants.YES_ID);
            return;
        } else if (buttonId == IDialogConstants.CANCEL_ID) { 
            // The worker threads check this flag before each delete and each UI update, so a
            // delete already sent to the server still completes but is not shown.
            cancelled = true;
            // disposeAll runs after cancelled is set, so a worker woken after this point sees the
            // flag before it reads any field that disposeAll sets to null.
            disposeAll();
            close();
            super.buttonPressed(buttonId);
        }
        
        super.buttonPressed(buttonId);
        
    }
    
    /**
     * Deletes the remaining items, stopping at the first error.
     */
    public void yesButtonPressed() {
        AttributeDO ado = null;
        try {
            while (!cancelled && index < attributes.length) {
                ado = attributes[index];
                index++;
                connection.delete(ado.attributeName);
                updateStatus(ado,false,null,false);
                StringBuffer pending = log;
                // index is checked after its increment, so the buffer is published after the 1st,
                // 26th, 51st, ... delete. For example, after the first delete index is 1 and 1 %
                // 25 == 1.
                if ((index % 25) == 1 && pending != null) {
                    AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessage(pending.toString());
                    log = new StringBuffer();
                }
            }
            // Reached only when the loop ends without an exception, meaning all items were
            // processed or the run was cancelled; after an error the dialog waits for Skip, Skip
            // All or Cancel instead.
            setClose();
        } catch (LDAPException ex) {
            // The error is shown with skipButtonPressed false, so updateStatus reveals and enables
            // the Skip buttons.
            updateStatus(ado,true,ex,false);
        }
        // Whatever is still buffered is published on every exit path except a cancel, including after an error.
        StringBuffer pending = log;
        if (pending != null)
            AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessage(pending.toString());
        
    }
 
    /**
     * @param ado
     * the ado to update
     * @param errorFlag
     * @param exception
     * @param skipButtonPressed
     */
    public void updateStatus(final AttributeDO ado, final boolean errorFlag, final LDAPException exception, final boolean skipButtonPressed) {
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                if (cancelled)
                    return;
                if (errorFlag) {
                    String errorString = "Error: " + exception.getMessage()  + " -" + " Unable to delete" +
                    " " + ado.attributeName;;
                    
                    sourceViewer.getTextWidget().append(errorString);
                    sourceViewer.getTextWidget().append("\n");
                    log.append(LogListener.getPrefixString() + errorString);
                    log.append("\n");
                    // Moving the caret to the end and calling showSelection scrolls the log pane
                    // so the newest line is visible.
                    sourceViewer.getTextWidget().setSelection(sourceViewer.getTextWidget().getCharCount());
                    sourceViewer.getTextWidget().showSelection(); 
                    ado.status = "Error";
                    tableViewer.refresh(ado);
                    StructuredSelection selection = new StructuredSelection(ado);
                    // Error and success counts live on the deleter, so they build up across this
                    // run and any later Skip or Skip All run. For example, 7 deleted and 2 errors
                    // gives "7 item(s) are deleted - 2 error(s)".
                    deleter.errorsCount++;
                    tableViewer.setSelection(selection, true);
                    if (deleter.errorsCount == 0)
                        setMessage(deleter.count + " item(s) are deleted", IMessageProvider.INFORMATION);
                    else
                        setMessage(deleter.count + " item(s) are deleted" + " -" + " " + deleter.errorsCount + " error(s)",
                            IMessageProvider.INFORMATION);
                        
                    // The Skip All loop passes true here, so errors in that run are recorded
                    // without showing the skip buttons again.
                    if (!skipButtonPressed) {
                        skipButton.setVisible(true);
                        skipAllButton.setVisible(true);
                        skipButton.setEnabled(true);
                        skipAllButton.setEnabled(true);
                    }
                    
                } else {
                    // "Working" marks a deleted row; the Working filter and the status label
                    // provider read this field.
                    ado.status = "Working";
                    String textString = "Successfully deleted " + ado.attributeName;
                    sourceViewer.getTextWidget().append(textString);
                    sourceViewer.getTextWidget().append("\n");
                    log.append(LogListener.getPrefixString() + textString);
                    log.append("\n");
                    sourceViewer.getTextWidget().setSelection(sourceViewer.getTextWidget().getCharCount());
                    sourceViewer.getTextWidget().showSelection();
                    tableViewer.refresh(ado);
                    StructuredSelection selection = new StructuredSelection(ado);
                    tableViewer.setSelection(selection, true);
                    // count is increased before the message is built, so the message includes this
                    // item.
                    deleter.count++;
                    if (deleter.errorsCount == 0)
                        setMessage(deleter.count + " item(s) are deleted", IMessageProvider.INFORMATION);
                    else
                        setMessage(deleter.count + " item(s) are deleted" + " -" + " " + deleter.errorsCount + " error(s)",
                            IMessageProvider.INFORMATION);
                    setTitle("Item(s) Deleted");
                }  
            }
        });   
    }

    /**
     * Final UI state after a loop finishes: skip buttons are disabled if shown, and Cancel is
     * relabelled "Close" but keeps CANCEL_ID, so pressing it still runs the cancel path that
     * disposes the widgets and closes the dialog.
     */
    public void setClose() {
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                if (cancelled)
                    return;
                if (skipButton.getVisible())
                    skipButton.setEnabled(false);
                if (skipAllButton.getVisible())
                    skipAllButton.setEnabled(false);
                cancelButton.setEnabled(true);
                cancelButton.setText("Close");
                if (deleter.errorsCount == 0)
                    setMessage(deleter.count + " item(s) are deleted", IMessageProvider.INFORMATION);
                else
                    setMessage(deleter.count + " item(s) are deleted" + " -" + " " + deleter.errorsCount + " error(s)",
                        IMessageProvider.INFORMATION);
                setTitle("Item(s) Deleted");   
            }
        });
    }
 
    /**
     * Disables both skip buttons on the UI thread, then deletes the rest on a new thread. Each
     * LDAPException is reported through updateStatus and the loop goes on to the next index.
     * Unlike yesButtonPressed, this loop does not publish the log buffer.
     */
    public void skipAllButtonPressed() {
        skipButton.setEnabled(false);
        skipAllButton.setEnabled(false);
        
        Thread thread = new Thread (new Runnable() {
            public void run() {
                while (!cancelled && index < attributes.length) {
                    AttributeDO ado = attributes[index];
                    index++;
                    try {
                        connection.delete(ado.attributeName);
                        updateStatus(ado,false,null,true);
                    } catch (LDAPException e1) {
                        updateStatus(ado,true,e1,true);
                    }
                }
                setClose();
            } 
        }); 
        thread.start();
    }
    
    /**
     * Sets up the log pane with a PersistentDocument partitioned and configured by the C text
     * tools, then attaches a Cut/Copy/Paste/Select All context menu to the StyledText.
     */
    private void setTextViewer(final SourceViewer textViewer) {
        final StyledText text = textViewer.getTextWidget();
        
        PersistentDocument document = new PersistentDocument();
        
        CTextTools tools = new CTextTools(true);
        document.setDocumentPartitioner(tools.createDocumentPartitioner());
        tools.setupCDocument(document);
        textViewer.configure(new CSourceViewerConfiguration(tools));
        textViewer.setDocument(document);
        textViewer.getTextWidget().setFocus();
       	final Menu menu = new Menu(text);
        	text.setMenu (menu);   
          // Enable states are recomputed each time the menu opens, matching items by their visible
          // label; renaming an item's text would stop its state from being updated here.
          menu.addListener (SWT.Show, new Listener () {
        	public void handleEvent (Event event) {
        		MenuItem [] items = menu.getItems ();
        		for (int i=0; i<items.length; i++) {
        		    if (items [i].getText().equals("Copy") || items [i].getText().equals("Cut")){
                        String selection =  textViewer.getTextWidget().getSelectionText();
                        if (selection.length() > 0)
                            items [i].setEnabled (true);
                        else
                            items [i].setEnabled (false);
                    }
        		    if (items [i].getText().equals("Select All")){
                        String selection =  textViewer.getTextWidget().getText();
                        if (selection.length() > 0)
                            items [i].setEnabled (true);
                        else
                            items [i].setEnabled (false);
                    }
                    if (items [i].getText().equals("Paste")){
                        // Paste is enabled only when some type on the clipboard is supported by
                        // TextTransfer, that is, when there is plain text to paste.
                        TransferData[] types = clipboard.getAvailableTypes();
                        boolean enabled = false;

                        for (int j = 0; j < types.length; j++)
                        {
                            if (TextTransfer.getInstance().isSupportedType(types[j]))
                            {
                                enabled = true;
                                break;
                            }
                        }
                        items [i].setEnabled (enabled);
                    }
                } 
        	}
        });
          
        MenuItem itemCut = new MenuItem(menu, SWT.NONE);
          itemCut.addSelectionListener(new SelectionAdapter() {
              public void widgetSelected(SelectionEvent e) {
        		textViewer.getTextWidget().cut();
              }
          });
          itemCut.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
        itemCut.setText("Cut");
        
        MenuItem itemCopy = new MenuItem(menu, SWT.NONE);
        itemCopy.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
        itemCopy.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	textViewer.getTextWidget().copy();
            }
        });
        itemCopy.setText("Copy");
        
        MenuItem itemPaste = new MenuItem(menu, SWT.NONE);
        itemPaste.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
        itemPaste.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	textViewer.getTextWidget().paste();
            }
        });
        itemPaste.setText("Paste");
        
        // The separator sets Select All apart and has no text, so none of the label checks in the
        // Show listener match it.
        new MenuItem (menu, SWT.SEPARATOR);
        
        MenuItem itemSelectAll = new MenuItem(menu, SWT.NONE);
        itemSelectAll.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                textViewer.getTextWidget().selectAll();
            }
        });
        itemSelectAll.setText("Select All");
        
    }    
    
   /**
    * Delete Thread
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
         * Sets cancelled while holding the lock, then nulls the lock, so calls after the first one
         * do nothing. disposeAll also nulls the lock, which has the same effect.
         */
        public void processClose() {
            // Close the Deleter Thread
            if (lock != null) {
                synchronized (lock) {
                    cancelled = true;
                }
                lock = null;
            }
        }
            
    /**
     * Disposes the table, text widget and clipboard, then nulls the fields the worker threads and
     * menu use. Call it only after cancelled is true: worker code checks that flag before it reads
     * these fields.
     */
    public void disposeAll() {
        tableViewer.getTable().dispose();
        sourceViewer.getTextWidget().dispose();
        // table refers to the same widget as tableViewer.getTable(), which was disposed two lines
        // above.
        table.dispose();
        clipboard.dispose();
        deleter = null;
        clipboard = null;
        attributes = null;
        tableViewer = null;
        sourceViewer = null;
        log = null;
        currentFilter = null;
        table = null;
        lock = null;
    }
    
    public void buildFilters() {
    }
    
}
