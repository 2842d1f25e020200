/*
 * Builds a modal dialog that lists the attributes an LDAP entry still needs values for after its
 * objectclass set changes, and turns those changes into LDAP modifications. The caller supplies
 * the entry's DN and current attribute rows. The class keeps several lists as shared state.
 * `createModList` diffs the selected classes against `beforeList` into `addList`, `removeList` and
 * `modList`. `prepareNewAttributeList` reads those lists and the schema to produce the rows left
 * empty. Submit checks that each row has a value and queues ADD modifications. Only
 * `commitChanges()` sends `modList` to the server, in one modify call.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.maintable.MainContentProvider;
import com.britefen.maintable.MainTableCellModifier;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * Instances are built and opened in one step, since the constructor calls `createContents`, which
 * opens the shell before returning.
 */
public class AddRemoveObjectClasses2 {
	private List spareList4;
	private List spareList3;

	private List selectedList;
	private List availableList;
	public Shell childShell;
	public AdvLdapAttribute[] attributeArray;
	public AdvLdapBrowser currentAdvLdapBrowser;
	public org.eclipse.swt.widgets.Shell parent;

	/**
	 * Holds the objectclass names the entry had before editing. `createModList` diffs the current
	 * selection against it, and `prepareNewAttributeList` starts its combined class set from it.
	 */
	private ArrayList beforeList = new ArrayList();

	/**
	 * Pending modifications for `currentDn`, in queue order. `createModList`, `removeObjectClass`,
	 * the Submit handler and `commitChanges(boolean)` all append here, and `commitChanges()` sends
	 * the whole list.
	 */
	private ArrayList modList = new ArrayList();
	/**
	 * Holds the ADD modifications queued by the most recent Submit, so the next Submit can take
	 * exactly those back out of `modList`.
	 */
	private ArrayList submitList = new ArrayList();
	/**
	 * Holds `StringForList` wrappers for classes in `beforeList` that are no longer selected.
	 * `setOKButton` rebuilds it on every call, and `submitOKButton` walks it to delete those
	 * classes' attributes.
	 */
	private ArrayList removeList = new ArrayList();
	private ArrayList list1 = new ArrayList();
	private ArrayList list2 = new ArrayList();
	/**
	 * Holds names of selected classes that were not in `beforeList`, so `prepareNewAttributeList`
	 * can add them to the combined class set.
	 */
	private ArrayList addList = new ArrayList();
	/**
	 * Rebuilt by `prepareNewAttributeList` with every optional and required attribute name of the
	 * combined classes. `removeObjectClass` never queues a DELETE for a name found here.
	 */
	private ArrayList allRequiredAttributeList = new ArrayList();
	/**
	 * Holds attribute names that already have a DELETE queued, so two removed classes sharing an
	 * attribute yield one DELETE. `setOKButton` does not clear this list.
	 */
	private ArrayList alreadyRemoveList = new ArrayList();
	private String currentDn;
	private boolean requiredAttributes = false;

	Composite compositeBottom;
	static ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();

	Composite composite;

	public boolean next = false;
	/**
	 * Filled by the table's foreground provider with the names of required attributes that render
	 * with an empty value, each name once.
	 */
	public ArrayList nullList = new ArrayList();
	/**
	 * Holds the rows last returned by `prepareNewAttributeList`. The Submit handler validates and
	 * queues exactly these rows.
	 */
	public AdvLdapAttribute[] latestAttributeArray;
	/**
	 * Set by `setRemove` to whether `prepareNewAttributeList` still returns any row that needs a
	 * value.
	 */
	public boolean showNext;

	Label availableClassesLabel;
	Label selectedClassesLabel;
	/**
	 * Holds extra modifications that `commitChanges(boolean)` merges into `modList`, skipping any
	 * already present by `equals`.
	 */
	public ArrayList modificationList;

	/**
	 * Create the dialog
	 */
	public AddRemoveObjectClasses2(org.eclipse.swt.widgets.Shell parent,
			AdvLdapBrowser currentAdvLdapBrowser1,
			AdvLdapAttribute[] attributeArray, String currentDn) {

		this.parent = parent;
		this.attributeArray = attributeArray;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser1;
		this.currentDn = currentDn;
		createContents();

	}

	/**
	 * Create contents of the dialog
	 */
	protected void createContents() {
		// The shell is application modal, so the rest of the application takes no input while the
		// dialog is open.
		Shell child = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL
				| SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		child.setLayout(gridLayout);
		childShell = child;

		child.setText("Add/Remove objectClass");
		if (!AdvLdapMainApp.browserFlag) {
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
		child.setSize(556, 600);

		final Composite outerComposite = new Composite(child, SWT.NONE);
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

		final Composite contentComposite = new Composite(outerComposite,
				SWT.NONE);
		contentComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));
		contentComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		final GridLayout contentLayout = new GridLayout();
		contentLayout.numColumns = 2;
		contentComposite.setLayout(contentLayout);

		final Composite labelComposite = new Composite(contentComposite,
				SWT.NONE);
		labelComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		labelComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		final GridLayout gridLayout_3 = new GridLayout();
		labelComposite.setLayout(gridLayout_3);

		final Label objectclassesLabel = new Label(labelComposite, SWT.NONE);
		objectclassesLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		final GridData gd_objectclassesLabel = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		objectclassesLabel.setLayoutData(gd_objectclassesLabel);
		objectclassesLabel.setText("ObjectClasses");

		final Label inOrderToLabel = new Label(labelComposite, SWT.WRAP);
		inOrderToLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		final GridData gd_inOrderToLabel = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		inOrderToLabel.setLayoutData(gd_inOrderToLabel);
		inOrderToLabel
				.setText("Please provide values for the following required attribute(s):");
		// Makes the title bold at the same point height as the wrapped instruction label's current
		// font.
		objectclassesLabel.setFont(SWTResourceManager.getFont("", inOrderToLabel
				.getFont().getFontData()[0].getHeight(), SWT.BOLD));

		final Label iconLabel = new Label(contentComposite, SWT.NONE);
		iconLabel.setImage(SWTResourceManager.getImage(
				AddRemoveObjectClasses2.class,
				"/com/britefen/images/AddRemoveObjectClass_48x48.gif"));
		iconLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		iconLabel
				.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		// Attached to `childShell` after `outerComposite`, so in the shell's single-column grid it
		// sits between the header and the page `secondPage` adds.
		Label topSeparator = new Label(childShell, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd_topSeparator = new GridData(SWT.FILL, SWT.CENTER, true, false);
		topSeparator.setLayoutData(gd_topSeparator);

		// The page is built before centring. For example, on a 1920x1080 primary monitor at origin
		// 0,0 with the 556x600 shell, x = (1920-556)/2 = 682 and y = (1080-600)/2 = 240.
		secondPage();

		Rectangle bounds, rectangle;
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		bounds = primary.getBounds();
		rectangle = childShell.getBounds();

		int x = bounds.x + (bounds.width - rectangle.width) / 2;
		int y = bounds.y + (bounds.height - rectangle.height) / 2;
		childShell.setLocation(x, y);

		childShell.open();
	}

	public void close() {
	}

	/**
	 * Rebuilds the table page and the button bar. The previous `composite` and `compositeBottom`
	 * are disposed first so the shell does not gain a second copy of either.
	 */
	public void secondPage() {
		if (composite != null) {
			composite.dispose();
		}
		composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginTop = 2;
		gridLayout_2.verticalSpacing = 8;
		composite.setLayout(gridLayout_2);

		if (compositeBottom != null) {
			compositeBottom.dispose();
		}

		Composite tableComposite = new Composite(composite, SWT.NONE);

		final GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginHeight = 0;
		tableComposite.setLayout(gridLayout);
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));

		TableViewer tableViewer = new TableViewer(tableComposite,
				SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		Table table = tableViewer.getTable();

		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		// Sets each row to a third taller than the font line height. For example, a 15 pixel line
		// gives 15*8/6 = 20 pixels.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = event.gc.getFontMetrics().getHeight() * 8 / 6;
			}
		});

		// Columns, label providers and the content provider must exist before `setInput`.
		// Otherwise the viewer has nothing to render the rows with.
		createMainTable(tableViewer, childShell, currentAdvLdapBrowser, nullList);

		setTableColumnWidth(tableComposite, table);
		// After loading the rows, scrolls to the last one when the table is not empty. `getItem`
		// on index `getItemCount()-1` is reached only when the count is at least one.
		tableViewer.setInput(prepareNewAttributeList());
		if (tableViewer.getTable().getItemCount() != 0) {
			if (tableViewer.getTable().getItem(
					tableViewer.getTable().getItemCount() - 1) != null)
				tableViewer.getTable().showItem(
						tableViewer.getTable().getItem(
								tableViewer.getTable().getItemCount() - 1));
		}

		Label bottomSeperator = new Label(childShell, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		bottomSeperator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		compositeBottom = new Composite(childShell, SWT.NONE);
		final GridData gd_composite_bottom = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		compositeBottom.setLayoutData(gd_composite_bottom);

		GridLayout headerLayout = new GridLayout();
		compositeBottom.setLayout(headerLayout);

		Composite buttonComposite = new Composite(compositeBottom, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true,
				false));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 3;
		buttonComposite.setLayout(buttonLayout);

		Button backButton = new Button(buttonComposite, SWT.NONE);
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				{

					composite.getParent().layout();

				}
			}
		});
		backButton.setText("   << Back   ");
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				{

					composite.getParent().layout();

				}
			}
		});

		Button submitButton = new Button(buttonComposite, SWT.NONE);
		submitButton.setText("   Submit   ");
		// Every shown attribute must have a value before anything is queued. The first empty one
		// throws CONSTRAINT_VIOLATION; ADD modifications an earlier Submit queued are taken off
		// modList before the attributes are queued again.
		submitButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					modList.removeAll(submitList);
					submitList.clear();

					for (int i = 0; i < latestAttributeArray.length; i++) {
						AdvLdapAttribute advLdapAttribute = latestAttributeArray[i];
						// Binary-editor attributes are checked and sent from `binaryValue`, cast
						// to a byte array. Other attributes use the string `value`, where both
						// null and "" count as missing.
						if (CreateAttributeList
								.checkForBinaryEditors(advLdapAttribute)) {
							if (advLdapAttribute.binaryValue == null) {
								throw new LDAPException(
										"Please provide a value for the attribute: "
												+ advLdapAttribute.attribute,
										LDAPException.CONSTRAINT_VIOLATION,
										"Attribute:" + advLdapAttribute.attribute
												+ " cannot have null value");
							}
							LDAPAttribute attribute = new LDAPAttribute(
									advLdapAttribute.attribute,
									(byte[]) advLdapAttribute.binaryValue);
							LDAPModification mod = new LDAPModification(
									LDAPModification.ADD, attribute);
							submitList.add(mod);
							modList.add(mod);
						} else {
							if (advLdapAttribute.value == null
									|| advLdapAttribute.value.equals(""))

							{
								throw new LDAPException(
										"Please provide a value for the attribute: "
												+ advLdapAttribute.attribute,
										LDAPException.CONSTRAINT_VIOLATION,
										"Attribute:" + advLdapAttribute.attribute
												+ " cannot have null value");
							}
							LDAPAttribute attribute = new LDAPAttribute(
									advLdapAttribute.attribute,
									advLdapAttribute.value);
							LDAPModification mod = new LDAPModification(
									LDAPModification.ADD, attribute);
							submitList.add(mod);
							modList.add(mod);
						}
					}

					// Merges `modificationList` into `modList`. Nothing reaches the server here,
					// because only `commitChanges()` calls modify.
					commitChanges(true);

				} catch (LDAPException ee) {
					ee.printStackTrace();
					// The status carries the LDAP result code, and the exception's `toString`
					// becomes the dialog's detail text.
					Status status = new Status(IStatus.ERROR, "Plug12", ee
							.getResultCode(),

					ee.getLocalizedMessage(), new Exception(ee.toString()));
					String message = null;
					// A constraint violation is the same one thrown above, so its own
					// message naming the attribute is shown; every other code gets a general
					// message.
					if (ee.getResultCode() == LDAPException.CONSTRAINT_VIOLATION) {
						message = ee.getLDAPErrorMessage();
					} else {
						message = "Add/Remove Object Class Error, Error Occured while adding/removing objectclasses";
					}

					ErrorDialog.openError(Display.getCurrent().getActiveShell(),
							"Error Adding/Removing Object Classes", message,
							status);
				}

			}
		});

		Button cancelButton = new Button(buttonComposite, SWT.NONE);
		cancelButton.setText("   Cancel   ");
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				{

					close();

				}
			}
		});

		composite.getParent().layout();

	}

	/**
	 * Copies `modList` into an array and applies every modification to `currentDn` in one modify
	 * call, keeping list order. An empty list sends nothing, and an `LDAPException` from the
	 * server propagates to the caller.
	 */
	public void commitChanges() throws LDAPException {
		LDAPModification[] modsrep;
		if (modList.size() > 0) {
			modsrep = new LDAPModification[modList.size()];
			modsrep = (LDAPModification[]) modList.toArray(modsrep);
			currentAdvLdapBrowser.conn.modify(currentDn, modsrep);
		}
	}

	/**
	 * Recomputes the objectclass diff from scratch. Any modifications queued in `modList` before
	 * this call, including Submit ADDs and attribute DELETEs, are dropped.
	 */
	public void setOKButton() {
		removeList.clear();
		modList.clear();
		addList.clear();
		createModList();
	}

	/**
	 * Requires `selectedList` to be set. For example, with `beforeList` [top, person] and
	 * selection [top, inetOrgPerson], `addList` becomes [inetOrgPerson] and `removeList` becomes
	 * [person]. `modList` gets an ADD of objectclass inetOrgPerson followed by a DELETE of
	 * objectclass person, so all class ADDs precede all class DELETEs.
	 */
	public void createModList() {

		String[] listSelection = selectedList.getItems();
		for (int j = 0; j < listSelection.length; j++) {
			if (beforeList.contains(listSelection[j])) {
			} else {
				LDAPAttribute attribute = new LDAPAttribute("objectclass",
						listSelection[j]);
				addList.add(listSelection[j]);
				modList.add(new LDAPModification(LDAPModification.ADD,
						attribute));
			}
		}
		Iterator it = beforeList.iterator();
		while (it.hasNext()) {
			String removeItem = it.next().toString();
			boolean found = false;
			for (int i = 0; i < listSelection.length; i++) {

				if (removeItem.equals(listSelection[i])) {
					found = true;
					break;
				}
			}
			if (!found && removeItem != null) {
				removeList.add(new StringForList(removeItem));
			}
		}

		// Runs after the loop above so every objectclass DELETE is appended after every
		// objectclass ADD.
		Iterator it2 = removeList.iterator();
		while (it2.hasNext()) {
			String nextString = it2.next().toString();
			
			LDAPAttribute attribute = new LDAPAttribute("objectclass",
					nextString);
			modList.add(new LDAPModification(LDAPModification.DELETE,
					attribute));

		}

	}

	/**
	 * For each optional and then each required attribute the schema lists for the class, queues a
	 * DELETE of the whole attribute. An LDAP delete with no values removes every value. This
	 * happens only when the name is absent from `allRequiredAttributeList` and the first
	 * case-insensitively matching row in `attributeArray` has a non-empty value. That list must be
	 * current, so `prepareNewAttributeList` has to run first.
	 */
	public void removeObjectClass(String objectClassName) {

		Object[] optionalList = currentAdvLdapBrowser.schemaSingleton
				.getObjectClassAttributes(objectClassName, "Optional");

		for (int j = 0; j < optionalList.length; j++) {

			AdvLdapAttribute currentAttribute;
			StringForList stringForList = new StringForList(optionalList[j].toString());
			if (allRequiredAttributeList.contains(stringForList)) {

			} else {
				for (int i = 0; i < attributeArray.length; i++) {
					currentAttribute = attributeArray[i];

					if (currentAttribute.attribute
							.equalsIgnoreCase(optionalList[j].toString())) {
						if (currentAttribute.value == null || currentAttribute.value.equals(""))

						{
							// Donot Remove as the value is null anyways.
							// Removing it does not have any affect
						} else {
							LDAPAttribute attribute = new LDAPAttribute(optionalList[j].toString()
									);

							LDAPModification ldapModification = new LDAPModification(
									LDAPModification.DELETE, attribute);
							// The membership check and the add happen under one lock, so a name
							// cannot be queued twice between them.
							synchronized (alreadyRemoveList) {
								if (alreadyRemoveList
										.contains(new StringForList(optionalList[j].toString()))) {
								} else {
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

		// Same rules as the optional pass above, applied to the class's required attributes.
		Object[] requiredList = currentAdvLdapBrowser.schemaSingleton
				.getObjectClassAttributes(objectClassName, "Required");
		for (int j = 0; j < requiredList.length; j++) {
			AdvLdapAttribute currentAttribute;
			StringForList stringForList = new StringForList(requiredList[j].toString());
			if (allRequiredAttributeList.contains(stringForList)) {
				// donot remove.
			} else {
				for (int i = 0; i < attributeArray.length; i++) {
					currentAttribute = attributeArray[i];

					if (currentAttribute.attribute
							.equalsIgnoreCase(requiredList[j].toString())) {
						if (currentAttribute.value == null || currentAttribute.value.equals(""))

						{
							// Donot Remove as the value is null anyways.
							// Removing it does not have any affect
						} else {
							LDAPAttribute attribute = new LDAPAttribute(requiredList[j].toString()
									);

							LDAPModification ldapModification = new LDAPModification(
									LDAPModification.DELETE, attribute);
							synchronized (alreadyRemoveList) {
								if (alreadyRemoveList
										.contains(new StringForList(requiredList[j].toString()))) {
								} else {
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
	 * Column widths are applied only from the resize listener. The first layout of
	 * `tableComposite` triggers it.
	 */
	public void setTableColumnWidth(final Composite tableComposite,
			final Table table) {

		tableComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				controlResized2(tableComposite, table);
			}
		});

	}

	/**
	 * Configures a viewer with five sortable, movable columns. Only the Value column is editable.
	 * `nullList` is shared with the caller and grows as rows render.
	 */
	public static void createMainTable(TableViewer tableViewer, Shell childShell,
			AdvLdapBrowser currentAdvLdapBrowser, final ArrayList nullList) {

		MainTableCellModifier mainTableCellModifier = new MainTableCellModifier();
		Table table = tableViewer.getTable();
		final int tableFontHeight = table.getFont().getFontData()[0]
				.getHeight();
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) selection.getFirstElement();
				if (advLdapAttribute.value == null) {
					if (advLdapAttribute.attributeType.equals("Text")) {
					}
				}
			}
		});

		tableViewer.setContentProvider(new MainContentProvider());

		TableViewerColumn column0 = new TableViewerColumn(tableViewer, SWT.NONE);

		column0.getColumn().setText("Attribute Type");

		column0.getColumn().setMoveable(true);
		column0.setLabelProvider(new ColumnLabelProvider() {

			public String getText(Object element) {
				return ((AdvLdapAttribute) element).attribute;

			}

			public Font getFont(Object element) {
				return ReadWriteFileSingleton.GetFontForAttribute(
						((AdvLdapAttribute) element).attribute, tableFontHeight,
						((AdvLdapAttribute) element).required,
						((AdvLdapAttribute) element).newValue,
						AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			}

			// Required rows with a null or empty value render red and have their name recorded in
			// `nullList`. Every other row takes its colour from the per-connection settings.
			public Color getForeground(Object element) {
				if (((AdvLdapAttribute) element).required
						&& (((AdvLdapAttribute) element).value == null || ((AdvLdapAttribute) element).value
								.equals(""))) {
					if (!nullList.contains(((AdvLdapAttribute) element).attribute)) {
						nullList.add(((AdvLdapAttribute) element).attribute);
					}
					return SWTResourceManager.getColor(255, 0, 0);
				}
				return ReadWriteFileSingleton.getAttributeColor(
						((AdvLdapAttribute) element).attribute,
						((AdvLdapAttribute) element).required,
						((AdvLdapAttribute) element).newValue,
						AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			}
		});
		new ColumnViewerSorter(tableViewer, column0) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

				return p1.attribute.compareToIgnoreCase(p2.attribute);
			}
		};

		TableViewerColumn column1 = new TableViewerColumn(tableViewer, SWT.NONE);

		column1.getColumn().setText("Value");

		column1.getColumn().setMoveable(true);
		column1.setLabelProvider(new ColumnLabelProvider() {

			public String getText(Object element) {
				return ((AdvLdapAttribute) element).value;

			}

		});
		column1
				.setEditingSupport(new AbstractEditingSupportMainValue(tableViewer,
						currentAdvLdapBrowser) {
					// Picks the editor by attribute name for the current connection. Text and
					// unlisted editors get the string, with null shown as "". Binary editors get
					// the row itself. The Boolean editor gets an index: 0 for empty or
					// unrecognised, 1 for "true" and 2 for "false" in any case, so "True" gives 1.
					protected Object getValue(Object element) {
						String valueEditor = currentAdvLdapBrowser
								.getValueEditors(
										((AdvLdapAttribute) element).attribute,
										AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

						String valueEditor2 = currentAdvLdapBrowser
								.getValueEditors(
										((AdvLdapAttribute) element).attributeType,
										AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (valueEditor.equals("Text")) {
							if (((AdvLdapAttribute) element).value == null) {
								return "";
							} else
								return ((AdvLdapAttribute) element).value;
						} else if (CreateAttributeList.checkForBinaryEditors(valueEditor)) {
							return element;
						} else if (valueEditor.equals("Boolean Editor")) {
							
							String sValue = ((AdvLdapAttribute) element).value;
							if (sValue == null
									|| sValue.equals(""))
								return 0;
							else if (sValue.equalsIgnoreCase("true"))
								return 1;
							else if (sValue.equalsIgnoreCase("false"))
								return 2;
							else
								return 0;
						} else {
							if (((AdvLdapAttribute) element).value == null) {
								return "";
							} else
								return ((AdvLdapAttribute) element).value;
						}
					}

					// Maps the Boolean editor's index back: 1 gives "TRUE", 2 gives "FALSE" and 0
					// gives "". Any other number is stored as its decimal string. Text and other
					// editors store `value.toString()` through `setValue`.
					protected void doSetValue(Object element, Object value) {
						String valueEditor = currentAdvLdapBrowser
								.getValueEditors(
										((AdvLdapAttribute) element).attribute,
										AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (valueEditor.equals("Boolean Editor")) {
							if (((Integer) value).intValue() == 1) {
								((AdvLdapAttribute) element).value = "TRUE";
							} else if (((Integer) value).intValue() == 2) {
								((AdvLdapAttribute) element).value = "FALSE";
							} else if (((Integer) value).intValue() == 0) {
								((AdvLdapAttribute) element).value = "";
							} else {
								((AdvLdapAttribute) element).value = value
										.toString();
							}
						} else if (CreateAttributeList
								.checkForBinaryEditors(valueEditor)) {
							element = value;

						} else {
							((AdvLdapAttribute) element).setValue(value.toString());
							;
						}
					}

				});
		new ColumnViewerSorter(tableViewer, column1) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

				// A null value sorts before any non-null value, and two null values are equal.
				if ((p1.value != null) && (p2.value != null))
					return p1.value.compareToIgnoreCase(p2.value);
				else
					return (p1.value != null ? 1 : 0) - (p2.value != null ? 1 : 0);
			}
		};
		TableViewerColumn column2 = new TableViewerColumn(tableViewer, SWT.NONE);

		column2.getColumn().setText("Type/Editor");
		column2.getColumn().setMoveable(true);

		column2.setLabelProvider(new ColumnLabelProvider() {

			public String getText(Object element) {
				return ((AdvLdapAttribute) element).attributeType;
			}
		});
		new ColumnViewerSorter(tableViewer, column2) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

				return p1.attributeType.compareToIgnoreCase(p2.attributeType);
			}
		};
		TableViewerColumn column3 = new TableViewerColumn(tableViewer, SWT.NONE);

		column3.getColumn().setText("Size");
		column3.getColumn().setMoveable(true);

		column3.setLabelProvider(new ColumnLabelProvider() {

			public String getText(Object element) {
				// Shows the `size` field as a plain decimal number.
				return (new Integer(((AdvLdapAttribute) element).size)).toString();
			}
		});
		new ColumnViewerSorter(tableViewer, column3) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

				return (new Integer(p1.size)).compareTo(new Integer(p2.size));
			}
		};
		TableViewerColumn column4 = new TableViewerColumn(tableViewer, SWT.NONE);

		column4.getColumn().setText("Required");
		column4.getColumn().setMoveable(true);

		column4.setLabelProvider(new ColumnLabelProvider() {

			public String getText(Object element) {
				if (((AdvLdapAttribute) element).required) {
					return "Y";
				} else {
					return "N";
				}
			}
		});
		new ColumnViewerSorter(tableViewer, column4) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

				// `Boolean.compareTo` orders false before true, so rows with "N" sort ahead of
				// rows with "Y" ascending.
				return (new Boolean(p1.required)).compareTo(new Boolean(
						p2.required));
			}
		};

	}

	/**
	 * Splits the client width minus the table trim as 40% and 47% for the first two columns, with
	 * the remainder to the third so rounding loses no pixels. For example, 501 gives 200, 235 and
	 * 66. Columns 3 and 4 keep their widths, and the table is resized to fill the area.
	 */
	public static void controlResized2(final Composite tableComposite,
			final Table table) {
		// get the size of the table's client area
		Rectangle area = tableComposite.getClientArea();

		Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		int width = area.width
				- table.computeTrim(0, 0, 0, 0).width;

		int y = size.y;

		int height = area.height;

		int headerHeight = table.getHeaderHeight();

		Point oldSize = table.getSize();
		if (oldSize.x > area.width) {
			table.getColumn(0).setWidth(width * 40 / 100);
			table.getColumn(1).setWidth(width * 47 / 100);
			table.getColumn(2).setWidth(
					width - table.getColumn(0).getWidth()
							- table.getColumn(1).getWidth());

			table.setSize(area.width, height);
		} else {
			table.getColumn(0).setWidth(width * 40 / 100);
			table.getColumn(1).setWidth(width * 47 / 100);
			table.getColumn(2).setWidth(
					width - table.getColumn(0).getWidth()
							- table.getColumn(1).getWidth());

			table.setSize(area.width, height);
		}
	}

	/**
	 * Builds the combined class set as `beforeList` minus `removeList` plus `addList`, then adds
	 * each class's superclasses without duplicates. It gathers the schema attributes of that set
	 * and keeps only rows whose value is null or empty, sorted. For example, if a combined class
	 * requires sn and no row has an sn value, the result holds an empty required sn row.
	 */
	public AdvLdapAttribute[] prepareNewAttributeList() {
		ArrayList attributeList = new ArrayList();
		// Cleared first, so the list reflects only the combined set computed in this call.
		allRequiredAttributeList.clear();
		ArrayList combineList = new ArrayList();

		for (Iterator it = beforeList.iterator(); it.hasNext();) {
			StringForList objectClass = new StringForList(it.next().toString());
			if (!removeList.contains(objectClass)) {
				combineList.add(objectClass);
			}
		}
		
		for (Iterator it = addList.iterator(); it.hasNext();) {
			combineList.add(new StringForList(it.next().toString()));
		}

		ArrayList tempCombineList = new ArrayList();
		for (
		Iterator co = combineList.iterator(); co.hasNext();

		) {
			StringForList objectClassName = (StringForList) co.next();
			if (!tempCombineList.contains(objectClassName)) {
				tempCombineList.add(objectClassName);
			}
			ArrayList tempSuperList = currentAdvLdapBrowser.schemaSingleton
					.getSuperClassList(objectClassName.toString());
			for (int i = 0; i < tempSuperList.size(); i++) {
				String superClassName = tempSuperList.get(i).toString();
				if (!tempCombineList.contains(superClassName)) {
					tempCombineList.add(new StringForList(superClassName));
				}

			}
		}
		
		// From here on `combineList` is the deduplicated set including superclasses.
		combineList=null;
		combineList = tempCombineList;

		ArrayList requiredAttributeList = new ArrayList();
		for (Iterator co = combineList.iterator(); co.hasNext();) {
			boolean add = true;
			String objectClass = co.next().toString();
			Object[] optionalList = currentAdvLdapBrowser.schemaSingleton
					.getObjectClassAttributes(objectClass, "Optional");
			for (int j = 0; j < optionalList.length; j++) {
				if (allRequiredAttributeList
						.contains(new StringForList(optionalList[j].toString())) && add) {
					;
				} else {
					allRequiredAttributeList.add(new StringForList(
							optionalList[j].toString()));
				}
			}

			Object[] requiredList = currentAdvLdapBrowser.schemaSingleton
					.getObjectClassAttributes(objectClass, "Required");
			for (int j = 0; j < requiredList.length; j++) {
				if (requiredAttributeList
						.contains(new StringForList(requiredList[j].toString())) && add) {
					;
				} else {
					requiredAttributeList.add(new StringForList(requiredList[j]
							.toString()));
					allRequiredAttributeList.add(new StringForList(requiredList[j]
							.toString()));
				}
			}
		}

		// Required names that already have a non-empty value in the entry need no new row.
		for (int i = 0; i < attributeArray.length; i++) {
			AdvLdapAttribute advLdapAttribute = attributeArray[i];
			if (advLdapAttribute.value==null ||advLdapAttribute.value.equals("")) {
			} else {
				requiredAttributeList.remove(new StringForList(advLdapAttribute.attribute));
			}

		}

		for (int i = 0; i < attributeArray.length; i++) {
			AdvLdapAttribute advLdapAttribute = attributeArray[i];
			if (advLdapAttribute.attributeType.equalsIgnoreCase("objectClass")) {
				// Existing objectclass rows for kept classes are reused, and each reused class
				// leaves `combineList`. The classes still in it are then given new rows below.
				if (((advLdapAttribute.value != null) && combineList
						.contains(new StringForList(advLdapAttribute.value)))&&(advLdapAttribute.value!="")
						

				) {
					attributeList.add(advLdapAttribute);
					combineList.remove(new StringForList(advLdapAttribute.value));
				}
			} else if (advLdapAttribute.required) {
				attributeList.add(advLdapAttribute);
				requiredAttributeList
						.remove(new StringForList(advLdapAttribute.attribute));
			}

		}

		for (int i = 0; i < combineList.size(); i++) {
			attributeList.add(new AdvLdapAttribute("objectclass", combineList
					.get(i).toString(), false, "ObjectClass", null,
					0));
		}

		for (int i = 0; i < requiredAttributeList.size(); i++) {
			String attributeName = requiredAttributeList.get(i).toString();
			// objectClass is skipped because the class rows above already cover it.
			if (requiredAttributeList.get(i).toString().equalsIgnoreCase(
					"objectClass")) {
			} else {
				String oid = currentAdvLdapBrowser.schemaSingleton
						.getAttributeValue(attributeName, "SYNTAX");

				String description = ReadWriteFileSingleton
						.getAttributeDescription(oid, attributeName,
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				// A description containing "string" in any case, or an empty one, is replaced by
				// the description looked up under "unknownType" for the same syntax.
				if (description.toLowerCase().contains("string")) {
					description = ReadWriteFileSingleton
							.getAttributeDescription(oid, "unknownType",
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				} else if (description.equals("")) {
					description = ReadWriteFileSingleton
							.getAttributeDescription(oid, "unknownType",
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				}
				attributeList.add(new AdvLdapAttribute(attributeName, null,
						true, description, null, 0));
			}
		}
		// Drops every row with a non-empty value. New objectclass rows carry their class name as
		// the value, so they never survive. Only rows still needing input remain.
		for (Iterator o = attributeList.iterator();o.hasNext();) {
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) o.next();
			if (advLdapAttribute.value==null || advLdapAttribute.value.equals("")) {} else {
				o.remove();
			}
			
		}

		latestAttributeArray = null;
		latestAttributeArray = new AdvLdapAttribute[attributeList.size()];
		latestAttributeArray = (AdvLdapAttribute[]) attributeList.toArray(latestAttributeArray);
		// Ordering comes from `AdvLdapAttribute`'s natural ordering, which `Arrays.sort` requires.
		Arrays.sort(latestAttributeArray);
		return latestAttributeArray;

	}

	/**
	 * Appends each entry of `modificationList` not already in `modList` by `equals`, keeping its
	 * order. Nothing is sent to the server here.
	 */
	public void commitChanges(boolean hasMore) throws LDAPException {

		{
			if (modificationList != null) {

				for (int i = 0; i < modificationList.size(); i++) {
					if (modList.contains(modificationList.get(i))) {
						;
					} else {
						modList.add(modificationList.get(i));
					}
				}

			}

			modList.size();
		}
	}

	/**
	 * Moves each highlighted class from the selected list to the available list, mirrors the move
	 * in `list1` and `list2`, and recomputes the modifications. It then recomputes the rows,
	 * `showNext` and both count labels. The two lists and both labels must already be set.
	 */
	public void setRemove() {

		String[] listSelection = selectedList.getSelection();

		for (int i = 0; i < listSelection.length; i++) {
			availableList.add(listSelection[i]);
			list1.add(listSelection[i]);

			selectedList.remove(listSelection[i]);
			list2.remove(listSelection[i]);

			// Each call rebuilds the diff from the lists' current contents, so the state after the
			// last item is what remains.
			setOKButton();
		}
		
		if (prepareNewAttributeList().length > 0) {
			showNext = true;
		} else {
			showNext = false;

		}
		availableClassesLabel.setText("Available Classes ("
				+ availableList.getItemCount() + ") :");
		selectedClassesLabel.setText("Selected Classes ("
				+ selectedList.getItemCount() + ") :");

	}

	/**
	 * Same as `setRemove()`, but takes the class names from the argument instead of the list's
	 * selection.
	 */
	public void setRemove(String[] objectClassNameList) {

		for (int i = 0; i < objectClassNameList.length; i++) {
			String objectClassName = objectClassNameList[i];

			availableList.add(objectClassName);
			list1.add(objectClassName);

			selectedList.remove(objectClassName);
			list2.remove(objectClassName);

			setOKButton();
			
		}
		if (prepareNewAttributeList().length > 0) {
			showNext = true;
		} else {
			showNext = false;

		}
		availableClassesLabel.setText("Available Classes ("
				+ availableList.getItemCount() + ") :");
		selectedClassesLabel.setText("Selected Classes ("
				+ selectedList.getItemCount() + ") :");

	}

	/**
	 * Queues attribute DELETEs for every class in `removeList`, then merges `modificationList`.
	 * Any exception is shown in an error dialog rather than thrown. `allRequiredAttributeList`
	 * must already reflect the kept classes, which `setRemove` ensures by calling
	 * `prepareNewAttributeList`.
	 */
	public void submitOKButton(boolean hasMore) {

		try {
			for (int j = 0; j < removeList.size(); j++) {
				removeObjectClass(removeList.get(j).toString());
			}
			commitChanges(hasMore);

		} catch (Exception ee) {
			ee.printStackTrace();
			Status status = new Status(IStatus.ERROR, "My Plug-in ID", 0,
					"Status Error Message", ee);
			ErrorDialog.openError(Display.getCurrent().getActiveShell(),
					"JFace Error", ee.getLocalizedMessage(), status);
		}

	}

}
