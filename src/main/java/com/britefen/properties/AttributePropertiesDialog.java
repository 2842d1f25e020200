/*
 * Shows a resizable JFace dialog that describes one directory attribute on a single "General" tab.
 * The tab lists the attribute's name, value, type and size from AdvLdapAttribute, then the syntax
 * OID, syntax description and usage from AttributePropertiesDO. It ends in a two-column table of
 * the Modifiable, Collective and Single Valued flags, each drawn as a check image.
 * createDialogArea builds the widgets, then calls setTableViewer, setTableColumnWidth and
 * setTableInput in that order, so the columns exist before input is set. A resize listener splits
 * the table width 60/40 between the two columns.
 */
package com.britefen.properties;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.properties.util.SchemaDetailsContentProvider;
import com.britefen.properties.util.SchemaPropertiesDO;
import com.britefen.util.DateConverter;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * This class shows the details/properties of Selected Attribute
 * from current Browser
 *
 */
public class AttributePropertiesDialog extends Dialog {
	private Text usageText;
	private Text syntaxDescText;
	private Text syntaxOidText;
	private Text sizeText;
	private Text typeText;
	private Text valueText;
	private Text nameText;
	private Table attributeTable;
	private Text headerText;
	private AdvLdapAttribute attribute;
	private String attributeName;
	/**
	 * Supplies the syntax fields, the usage text and the three yes/no flags; attribute supplies
	 * the General values.
	 */
	private AttributePropertiesDO attributeProperties;
	/**
	 * Kept for its display, which gives the system colour used to mark the selected table row.
	 */
	Shell parentShell;
	
	public AttributePropertiesDialog(Shell parentShell,AdvLdapAttribute aAttribute,String aAttributeName, AttributePropertiesDO aAttributePropertiesDO) {
		super(parentShell);
		// Adds SWT.RESIZE to the default dialog style; resizing fires the table composite's
		// control listener.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.parentShell = parentShell;
		this.attribute = aAttribute;
		this.attributeProperties = aAttributePropertiesDO;
		this.attributeName = aAttributeName;
	}

	protected Control createDialogArea(Composite parent) {
		final Composite container = (Composite) super.createDialogArea(parent);
		
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 5;
		fillLayout.marginWidth = 5;
		
		// FillLayout makes the tab folder fill the dialog area inside a 5-pixel margin.
		container.setLayout(fillLayout);
		
		final TabFolder tabFolder = new TabFolder(container, SWT.NONE);
		
		final TabItem tabItem = new TabItem (tabFolder, SWT.NONE);
		tabItem.setText("General");
		
		Composite composite_General = new Composite (tabFolder, SWT.NONE);
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.verticalSpacing = 8;
		gridLayout_3.marginWidth = 10;
		gridLayout_3.horizontalSpacing = 20;
		gridLayout_3.marginHeight = 10;
		gridLayout_3.marginBottom = 5;
		// Two columns: a label or icon on the left and its value on the right; separators span
		// both columns.
		gridLayout_3.numColumns = 2;
		composite_General.setLayout(gridLayout_3);
		tabItem.setControl(composite_General);
		
		Label IconLabel = new Label (composite_General, SWT.NONE);
		IconLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AttributeProperties_32x32.gif"));
		
		headerText = new Text (composite_General, SWT.BORDER);
		GridData gridData_2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		headerText.setLayoutData(gridData_2);
		// Shows the name passed to the constructor in a bordered field that is not read-only,
		// while nameText below shows attribute.attribute.
		headerText.setText(attributeName);
		Label label_1 = new Label (composite_General, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData_10 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		label_1.setLayoutData(gridData_10);
		Label nameLabel = new Label (composite_General, SWT.NONE);
		nameLabel.setText("Name:");
		nameText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_3 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		nameText.setLayoutData(gridData_3);
		nameText.setText(attribute.attribute);
		
		Label valueLabel = new Label (composite_General, SWT.NONE);
		valueLabel.setText("Value:");
		valueText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_4 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		valueText.setLayoutData(gridData_4);
		// A null or empty value leaves the field blank; otherwise the text comes from
		// DateConverter.convertDates, given the attribute name and the current browser's
		// connection name.
		if (attribute.getValue() != null && !attribute.getValue().equals(""))
			valueText.setText(DateConverter.convertDates(attribute.attribute, attribute.getValue(), true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		
		Label typeLabel = new Label (composite_General, SWT.NONE);
		typeLabel.setText("Type:");
		typeText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_5 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		typeText.setLayoutData(gridData_5);
		typeText.setText(attribute.attributeType);
		
		Label sizeLabel = new Label (composite_General, SWT.NONE);
		sizeLabel.setText("Size:");
		sizeText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_6 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		sizeText.setLayoutData(gridData_6);
		// For example, a size of 12 is shown as "12 bytes".
		sizeText.setText(attribute.size + " bytes");
		
		Label label_2 = new Label (composite_General, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData_11 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		label_2.setLayoutData(gridData_11);
		Label syntaxOidLabel = new Label (composite_General, SWT.NONE);
		syntaxOidLabel.setText("Syntax OID:");
		syntaxOidText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_7 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		syntaxOidText.setLayoutData(gridData_7);
		// A null syntax leaves the field blank; the description and usage fields below follow the
		// same rule.
		if (attributeProperties.getSyntax() != null)
			syntaxOidText.setText(attributeProperties.getSyntax());
		
		Label syntaxDescLabel = new Label (composite_General, SWT.NONE);
		syntaxDescLabel.setText("Syntax Desc.:");
		syntaxDescText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_8 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		syntaxDescText.setLayoutData(gridData_8);
		if (attributeProperties.getSyntaxDesc() != null)
			syntaxDescText.setText(attributeProperties.getSyntaxDesc());
		
		Label usageLabel = new Label (composite_General, SWT.NONE);
		usageLabel.setText("Usage:");
		usageText = new Text (composite_General, SWT.READ_ONLY);
		GridData gridData_9 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		usageText.setLayoutData(gridData_9);
		if (attributeProperties.usage != null)
			usageText.setText(attributeProperties.usage);
		
		Label label_3 = new Label (composite_General, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData_12 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		label_3.setLayoutData(gridData_12);
		
		Label attributesLabel = new Label(composite_General,SWT.NULL);
		GridData gridData_14 = new GridData (SWT.LEFT,SWT.TOP, false, false);
		attributesLabel.setLayoutData(gridData_14);
		attributesLabel.setText("Attributes:");
		// Empty filler in the second column, so the table composite starts on a new row.
		new Label(composite_General,SWT.NULL);
		
		Composite table_composite = new Composite(composite_General, SWT.NONE);
		// Spans both columns and grabs spare space both ways, so the table takes the remaining
		// height of the tab.
		GridData gridData_15 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		table_composite.setLayoutData(gridData_15);
		GridLayout gridLayout_6 = new GridLayout();
		gridLayout_6.marginWidth = 0;
		gridLayout_6.marginHeight = 0;
		table_composite.setLayout(gridLayout_6);
		
		TableViewer tableViewer = new TableViewer (table_composite,SWT.BORDER);
		
		attributeTable = tableViewer.getTable();
		GridData gridData_13 = new GridData(SWT.FILL, SWT.FILL, true, true);
		attributeTable.setLayoutData(gridData_13);
		// Content provider and columns are set up first, then the resize handling, and the input
		// last.
		setTableViewer(tableViewer);
		setTableColumnWidth(table_composite, attributeTable, tableViewer);
		setTableInput(tableViewer);
		
		return container;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		// Close is the only button; it uses CANCEL_ID, so closing sets the cancel return code.
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
	}
	
	protected Point getInitialSize() {
		// Opens at 440 by 498 pixels.
		return new Point(440, 498);
	}
	
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText ("Attribute Properties");
	}
	
	private void setTableInput (TableViewer aTableViewer) {
		// Fixed three rows in this order: each pairs a label with the string from its getter,
		// which the second column turns into an image.
		SchemaPropertiesDO inputObject[] = new SchemaPropertiesDO [3];
		inputObject[0] = new SchemaPropertiesDO("Modifiable", attributeProperties.getModifiableAttribute());
		inputObject[1] = new SchemaPropertiesDO("Collective", attributeProperties.getCollectiveAttribute());
		inputObject[2] = new SchemaPropertiesDO("Single Valued", attributeProperties.getSingleValueAttribute());
		aTableViewer.setInput(inputObject);
	}
	
	private void setTableViewer(TableViewer tableViewer) {
		tableViewer.setContentProvider(new SchemaDetailsContentProvider());
		
		TableViewerColumn tableViewerColumn = new TableViewerColumn (tableViewer, SWT.NULL);
		tableViewerColumn.getColumn().setText("Attribute Name");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText (Object element) {
				return ((SchemaPropertiesDO)element).getAttributeName();
			}
		});
		
		// The second column has no header; its label provider returns null text and only an image.
		tableViewerColumn = new TableViewerColumn (tableViewer, SWT.NULL);
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText (Object element) {
				return null;
			}
			public Image getImage (Object element) {
				// Compared ignoring case, so "YES" shows checked; null or any other value shows
				// unchecked.
				if (((SchemaPropertiesDO)element).getValue() != null && ((SchemaPropertiesDO)element).getValue().equalsIgnoreCase("yes"))
					return AdvLdapMainApp.iconCache.stockImages[IconCache.checked];
				else 
					return AdvLdapMainApp.iconCache.stockImages[IconCache.unchecked];
			}
		});
	}
	
	public void setTableColumnWidth(final Composite composite, final Table table, final TableViewer viewer) {
		// On selection, every row is reset to the table background, then the first selected row is
		// painted in the system widget background colour.
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				for (int i = 0; i < table.getItemCount(); i++)
					table.getItem(i).setBackground(table.getBackground());
				if (viewer != null			&& viewer.getTable() != null
						&& viewer.getTable().getSelection() != null
						&& viewer.getTable().getSelection()[0] != null)
					viewer.getTable().getSelection()[0].setBackground(parentShell
						.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));	
			}
			
		});
	//setting tableviewer focus strategy for the attribute table
	AdvLdapBrowser.setTableViewerFocusStrategy(viewer);
	// Every resize of the composite recomputes the two column widths.
	composite.addControlListener(new ControlAdapter() {
		public void controlResized(ControlEvent e) {
		controlResized2(composite, table);
		}
	});
	}

	public void controlResized2(Composite composite, Table table) {
		Rectangle area = composite.getClientArea();
		// For example, a client width of 400 with a trim of 4 gives 396, so column 0 gets
		// 396*60/100 = 237 and column 1 gets 396*40/100 = 158; integer division leaves 1 pixel
		// unused.
		int width = area.width	- table.computeTrim(0, 0, 0, 0).width;
		Point preferredSize = table.getSize();
		int preferredWidth = preferredSize.x;
		table.getColumn(0).setWidth(width * 60 / 100);
		table.getColumn(1).setWidth(width * 40 / 100);
		// The table is then sized to the whole client area, not just the width left after the
		// trim.
		table.setSize(area.width, area.height);
	
	}
}
