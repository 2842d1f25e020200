/*
 * Shows a resizable dialog that lists past SQL statements as HistoryDO rows in a sortable
 * four-column table, with a preview pane below it in a vertical sash. createDialogArea builds the
 * table through setTable, hooks column sizing through setTableColumnWidth, and wires the selection
 * so the chosen row's sqlText fills the lower sqlViewer. A double-click or the row menu appends
 * that text to the caller's sqlEditor. The Copy SQL button copies whatever the lower viewer holds.
 * The row menu's Copy SQL copies the row's own sqlText. Close runs disposeAll before close, which
 * leaves the viewer fields null.
 */
package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.parser.PersistentDocument;
import com.britefen.sql.HistoryDO;
import com.britefen.sql.table.HistoryContentProvider;
import com.swtdesigner.SWTResourceManager;

import java.util.Iterator;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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

public class SqlHistoryDialog extends TitleAreaDialog {

	private Table table;
	/**
	 * Rows shown in the table. It may be null, in which case the table gets no input and the
	 * message reports 0 statements.
	 */
	private HistoryDO[] history;
	TableViewer tableViewer;
	/**
	 * Lower preview pane inside this dialog, refilled on each selection change. Its text is what
	 * the Copy SQL button copies.
	 */
	SourceViewer sqlViewer;
	/**
	 * Parent shell passed in by the caller. Its display is used to create clipboards.
	 */
	public Shell shell = null;
	/**
	 * Editor owned by the caller and kept outside this dialog. Double-click and "Add to the SQL"
	 * append to it rather than replace its text.
	 */
	SourceViewer sqlEditor;

	public SqlHistoryDialog(Shell shell, HistoryDO[] history, SourceViewer sqlEditor) {
		super(shell);
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
		this.shell = shell;
		this.sqlEditor = sqlEditor;
		this.history = history;
	}

	protected Control createDialogArea(Composite parent) {
		Shell dialog = this.shell.getDisplay().getActiveShell();
		dialog.setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);

		Composite area = (Composite) super.createDialogArea(parent);
		Composite containerTop = new Composite(area, SWT.NONE);
		containerTop.setLayout(new FillLayout());
		containerTop.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite container = new Composite(containerTop, SWT.NONE);
		container.setLayout(new GridLayout());

		// The statement count is read once here, so the header does not change if the input
		// changes later.
		setMessage("Displaying " + (this.history == null ? 0 : this.history.length) + " statements", IMessageProvider.INFORMATION);
		setTitle("SQL History");

		Composite tableComposite = new Composite(container, SWT.NONE);
		GridData data1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		tableComposite.setLayoutData(data1);
		tableComposite.setLayout(new FillLayout());

		// The table and the preview are siblings in this vertical sash. The weights set near the
		// end of the method apply in the order the two children are created.
		SashForm sashForm = new SashForm(tableComposite, SWT.VERTICAL);

		Composite tableBorder = new Composite(sashForm, SWT.NONE);
		tableBorder.setLayout(new FillLayout());

		this.tableViewer = new TableViewer(tableBorder, SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
		this.tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@SuppressWarnings("unchecked")
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) SqlHistoryDialog.this.tableViewer
						.getSelection();
				// Only the first element of the selection is used. An empty selection, such as a
				// double-click on blank table area, returns without touching the editor.
				Iterator tableIterator = selection.iterator();
				if (!tableIterator.hasNext())
					return;

				HistoryDO historyDo = (HistoryDO) tableIterator.next();
				// The leading newline keeps the appended statement on its own line after any text
				// already in the caller's editor.
				SqlHistoryDialog.this.sqlEditor.getTextWidget().append("\n" + historyDo.sqlText);
			}
		});
		this.table = this.tableViewer.getTable();
		this.table.setHeaderVisible(true);
		this.table.setLinesVisible(true);

		setTable(this.tableViewer);
		// Sizing listens on container, not on the table, so the column widths follow the dialog
		// whenever it is resized.
		setTableColumnWidth(container, this.tableViewer.getTable());

		Menu tableMenu = new Menu(this.table);
		this.table.setMenu(tableMenu);
		MenuItem copySql = new MenuItem(tableMenu, SWT.NONE);
		copySql.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("unchecked")
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) SqlHistoryDialog.this.tableViewer
						.getSelection();
				Iterator tableIterator = selection.iterator();
				if (!tableIterator.hasNext())
					return;

				HistoryDO historyDo = (HistoryDO) tableIterator.next();

				// A new clipboard is created and disposed on each use, so no native clipboard
				// handle outlives this handler.
				Clipboard clipboard = new Clipboard(SqlHistoryDialog.this.shell.getDisplay());
				String sql = historyDo.sqlText;
				TextTransfer plainTextTransfer = TextTransfer.getInstance();
				clipboard.setContents(new Object[] { sql },
						new Transfer[] { plainTextTransfer });
				clipboard.dispose();
			}
		});
		copySql.setText("Copy SQL");
		new MenuItem(tableMenu, SWT.SEPARATOR);
		MenuItem addSql = new MenuItem(tableMenu, SWT.NONE);
		addSql.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("unchecked")
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) SqlHistoryDialog.this.tableViewer
						.getSelection();
				Iterator tableIterator = selection.iterator();
				if (!tableIterator.hasNext())
					return;

				HistoryDO historyDo = (HistoryDO) tableIterator.next();
				SqlHistoryDialog.this.sqlEditor.getTextWidget().append("\n" + historyDo.sqlText);
			}
		});
		addSql.setText("Add to the SQL");

		if (this.history != null) {
			// Input is set before the selection listener is added below, so filling the table does
			// not push text into sqlViewer, which is not created yet at this point.
			this.tableViewer.setInput(this.history);
		}
		this.tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@SuppressWarnings("unchecked")
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) SqlHistoryDialog.this.tableViewer
						.getSelection();
				Iterator tableIterator = selection.iterator();
				if (!tableIterator.hasNext())
					return;

				HistoryDO historyDo = (HistoryDO) tableIterator.next();
				// setText replaces the preview on every selection, unlike the append used for the
				// caller's editor.
				SqlHistoryDialog.this.sqlViewer.getTextWidget().setText(historyDo.sqlText);
			}
		});
		Composite sqlBorder = new Composite(sashForm, SWT.NONE);
		sqlBorder.setLayout(new FillLayout());

		this.sqlViewer = new SourceViewer(sqlBorder, null, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		setTextViewer(this.sqlViewer);

		// The table gets three quarters of the sash height and the preview one quarter.
		sashForm.setWeights(new int[] { 3, 1 });

		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/sqlHistory_64x64.bmp"));

		return area;
	}

	protected void setTable(TableViewer viewer) {
		Table table = viewer.getTable();

		// Row height is 4/3 of the font height
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// For example, a font height of 15 gives (15 << 3) / 6 = 120 / 6 = 20 pixels.
				event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
			}
		});
		viewer.setContentProvider(new HistoryContentProvider());

		// Columns are created in the order Time, Connection Name, SQL Text, Results.
		// controlResized2 relies on these creation indices 0 to 3, which SWT keeps even after the
		// user moves a column.
		TableViewerColumn timeCol = new TableViewerColumn(viewer, SWT.NONE);
		timeCol.getColumn().setText("Time");
		timeCol.getColumn().setMoveable(true);
		timeCol.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				HistoryDO p = (HistoryDO) element;
				return p.dateAndTime;
			}
		});
		new ColumnViewerSorter(viewer, timeCol) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				HistoryDO p1 = (HistoryDO) e1;
				HistoryDO p2 = (HistoryDO) e2;
				// Time is ordered as a case-insensitive string comparison of dateAndTime, not as a
				// parsed date.
				return p1.dateAndTime.compareToIgnoreCase(p2.dateAndTime);
			}
		};
		viewer.setContentProvider(new HistoryContentProvider());

		TableViewerColumn connNameCol = new TableViewerColumn(viewer, SWT.NONE);
		connNameCol.getColumn().setText("Connection Name");
		connNameCol.getColumn().setMoveable(true);
		connNameCol.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				HistoryDO p = (HistoryDO) element;
				return p.connectionName;
			}
		});
		// Sorting for the connection-name column comes from a separate sorter class that receives
		// this dialog, instead of an inline doCompare like the other columns.
		new SqlHistoryDialogConnectionNameSorter(this, viewer, connNameCol);
		viewer.setContentProvider(new HistoryContentProvider());

		TableViewerColumn sqlTextCol = new TableViewerColumn(viewer, SWT.NONE);
		sqlTextCol.getColumn().setText("SQL Text");
		sqlTextCol.getColumn().setMoveable(true);
		sqlTextCol.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				HistoryDO p = (HistoryDO) element;
				return p.sqlText;
			}
		});
		new ColumnViewerSorter(viewer, sqlTextCol) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				HistoryDO p1 = (HistoryDO) e1;
				HistoryDO p2 = (HistoryDO) e2;
				return p1.sqlText.compareToIgnoreCase(p2.sqlText);
			}
		};
		viewer.setContentProvider(new HistoryContentProvider());

		TableViewerColumn resultsCol = new TableViewerColumn(viewer, SWT.NONE);
		resultsCol.getColumn().setText("Results");
		resultsCol.getColumn().setMoveable(true);
		resultsCol.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				HistoryDO p = (HistoryDO) element;
				return p.results;
			}
		});
		new ColumnViewerSorter(viewer, resultsCol) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				HistoryDO p1 = (HistoryDO) e1;
				HistoryDO p2 = (HistoryDO) e2;
				return p1.results.compareToIgnoreCase(p2.results);
			}
		};
	}

	/**
	 * Registers the resize listener only. No widths are set until the first resize event on
	 * parent.
	 */
	public void setTableColumnWidth(final Composite parent, final Table table) {
		final Composite composite = parent;
		final Table table2 = table;
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				SqlHistoryDialog.this.controlResized2(composite, table2);
			}
		});
	}

	public void controlResized2(Composite parent, Table table) {
		Rectangle area = parent.getClientArea();
		Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		ScrollBar vBar = table.getVerticalBar();
		// The usable width is the client width minus the table's border trim, which is found by
		// asking for the trim around an empty rectangle.
		int width = area.width - table.computeTrim(0, 0, 0, 0).width;
		// A vertical scrollbar is assumed only when the preferred height of all rows exceeds the
		// visible height plus the header. In that case its width is taken away so no horizontal
		// scrollbar appears.
		if (preferredSize.y > area.height + table.getHeaderHeight()) {
			width -= vBar.getSize().x;
		}
		Point size = table.getSize();

		// The integer math multiplies before dividing. With width 1000, Time gets 50, Connection
		// Name 120 and Results 150.
		table.getColumn(0).setWidth(5 * width / 100);
		table.getColumn(1).setWidth(12 * width / 100);
		table.getColumn(3).setWidth(15 * width / 100);

		// SQL Text takes the remainder, 1000 - 50 - 120 - 150 = 680 in that example, so the
		// rounding loss from the percentages lands in this column.
		table.getColumn(2).setWidth(width - table.getColumn(0).getWidth()
				- table.getColumn(1).getWidth()
				- table.getColumn(3).getWidth());

		table.setSize(area.width, area.height);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// 10980 is a custom button id that buttonPressed matches to copy the preview text. It is
		// also the default button.
		createButton(parent, 10980, "Copy SQL", true);
		createButton(parent, IDialogConstants.CLOSE_ID, "Close", false);
	}

	protected Point getInitialSize() {
		// The initial size depends on the application's platform flag: a smaller default when the
		// Windows flag is set.
		if (AdvLdapMainApp.windowsPlatform) {
			return new Point(884, 569);
		}
		return new Point(910, 641);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("SQL History");
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.CLOSE_ID) {
			// Widgets are disposed and the fields nulled before close. Any later call that reads
			// tableViewer or sqlViewer would then hit null.
			disposeAll();
			close();
		}

		if (buttonId == 10980) {
			Clipboard clipboard = new Clipboard(this.shell.getDisplay());
			// The copy takes the preview widget's current text, so it can differ from the selected
			// row's sqlText if the preview was edited.
			String sql = this.sqlViewer.getTextWidget().getText();
			TextTransfer plainTextTransfer = TextTransfer.getInstance();
			clipboard.setContents(new Object[] { sql }, new Transfer[] { plainTextTransfer });
			clipboard.dispose();
			// Returning here keeps the dialog open after a copy, because super.buttonPressed is
			// never reached for this id.
			return;
		}

		super.buttonPressed(buttonId);
	}

	private void setTextViewer(final SourceViewer viewer) {
		StyledText textArea = viewer.getTextWidget();

		PersistentDocument documentSQL = new PersistentDocument();
		CTextTools textTools = new CTextTools();
		// The partitioner is attached to the document before setupCDocument and before the
		// document is handed to the configured viewer, giving the preview the C-style coloring set
		// up by CTextTools.
		documentSQL.setDocumentPartitioner(textTools.createDocumentPartitioner());
		textTools.setupCDocument(documentSQL);

		CSourceViewerConfiguration singleLineConfiguration = new CSourceViewerConfiguration(
				textTools);
		viewer.configure(singleLineConfiguration);
		viewer.setDocument(documentSQL);

		viewer.getTextWidget().setFocus();

		final Menu menu = new Menu(textArea);
		textArea.setMenu(menu);
		// Items are enabled or disabled each time the menu opens, matched by their label text.
		// Renaming any of the items below would make this check skip them.
		menu.addListener(SWT.Show, new Listener() {
			public void handleEvent(Event e) {
				MenuItem[] menuItems = menu.getItems();
				for (int i = 0; i < menuItems.length; i++) {
					if ((menuItems[i].getText().equals("Copy"))
							|| (menuItems[i].getText().equals("Cut"))) {
						// Cut and Copy are enabled only while some text is selected in the
						// preview.
						if (viewer.getTextWidget().getSelectionText().length() > 0) {
							menuItems[i].setEnabled(true);
						} else {
							menuItems[i].setEnabled(false);
						}
					}
					if (menuItems[i].getText().equals("Select All")) {
						if (viewer.getTextWidget().getText().length() > 0) {
							menuItems[i].setEnabled(true);
						} else {
							menuItems[i].setEnabled(false);
						}
					}
					if (menuItems[i].getText().equals("Paste")) {
						Clipboard clipboard = new Clipboard(Display.getCurrent());
						TransferData[] datas = clipboard.getAvailableTypes();
						boolean isEnabled = false;

						for (int j = 0; j < datas.length; j++) {
							// Paste is enabled when at least one type on the clipboard is plain
							// text. The clipboard opened for this check is disposed right after.
							if (TextTransfer.getInstance().isSupportedType(datas[j])) {
								isEnabled = true;
								break;
							}
						}
						menuItems[i].setEnabled(isEnabled);
						clipboard.dispose();
					}
				}
			}
		});
		MenuItem cutItem = new MenuItem(menu, SWT.NONE);
		cutItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().cut();
			}
		});
		cutItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Cut_16x16.gif"));

		cutItem.setText("Cut");

		MenuItem copyItem = new MenuItem(menu, SWT.NONE);

		copyItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Copy_16x16.gif"));
		copyItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().copy();
			}
		});
		copyItem.setText("Copy");

		MenuItem pasteItem = new MenuItem(menu, SWT.NONE);
		pasteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Paste_16x16.gif"));
		pasteItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().paste();
			}
		});
		pasteItem.setText("Paste");

		new MenuItem(menu, SWT.SEPARATOR);

		MenuItem selectAllItem = new MenuItem(menu, SWT.NONE);
		selectAllItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().selectAll();
			}
		});
		selectAllItem.setText("Select All");
	}

	public void disposeAll() {
		// The table and the preview widget are disposed directly, ahead of the dialog's own close.
		this.tableViewer.getTable().dispose();
		this.sqlViewer.getTextWidget().dispose();
		this.table = null;
		this.history = null;
		this.tableViewer = null;
		this.sqlViewer = null;
	}
}
