/*
 * A JFace title-area dialog where the user picks which operational attributes are shown for the
 * current connection's entries. The left viewer starts from the built-in common operational
 * attributes that the schema knows, in the form returned by getCorrectSyntax, minus those already
 * saved for the connection. The right viewer starts from the saved attributes. Each listener class
 * gets `this`, so it can reach the package-visible widgets, viewers and filter values. On OK the
 * right viewer's input, with "*" in front, is written back through ReadWriteFileSingleton.
 */
package com.britefen.operationalattributes;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class OperationalAttributesDialog extends TitleAreaDialog {
	// Search Text values
	Text availableFilterText;
	Text selectedFilterText;
	Text additionalAttributesText;

	private Label infoLabel;

	/**
	 * Both filter values start empty and are not assigned anywhere in this class. They are
	 * package-visible like the widget fields, so the listener and filter objects built with this
	 * dialog can read and update them.
	 */
	String availableFilterValue = "";
	String selectedFilterValue = "";

	// list viewers
	ListViewer selectedViewer;
	List availableList;
	List selectedList;
	ListViewer availableViewer;

	// button to display filtered list only
	Button allAttributesButton;
	Button filteredButton;

	// filter
	public static final String typeHereToFilterList = "--Type Here to filter the list---";

	/**
	 * Create the dialog.
	 *
	 * @param parentShell
	 */
	public OperationalAttributesDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Create contents of the dialog.
	 *
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		setTitleImage(SWTResourceManager.getImage(OperationalAttributesDialog.class,
				"/com/britefen/images/operationalAttributes32.png"));
		setMessage(
				"Please select the Operational Attributes which will be displayed with every entry, if returned by the server. Please note that operational attributes are only displayed if operational attribute value exists.");
		setTitle("Select Operational Attributes");
		// The superclass returns the composite under the title area, and every widget below is
		// placed inside it.
		Composite area = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		Composite topComposite = new Composite(container, SWT.NONE);
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		topComposite.setLayout(new GridLayout(1, false));

		Group grpAttributes = new Group(topComposite, SWT.NONE);
		grpAttributes.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		grpAttributes.setLayout(new GridLayout(1, false));

		Composite radioButtonsComposite = new Composite(grpAttributes, SWT.NONE);
		radioButtonsComposite.setLayout(new GridLayout(1, false));
		radioButtonsComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		filteredButton = new Button(radioButtonsComposite, SWT.RADIO);
		filteredButton.addSelectionListener(new OperationalAttributesDialogFilteredListener(this));
		// Filtered is selected at start to match the initial left list, which createDialogArea
		// builds from createListForFiltered rather than from all attributes.
		filteredButton.setSelection(true);
		filteredButton.setToolTipText("Select this to show only most common operational attributes");
		filteredButton.setText("Filtered Attributes (Common Operational Attributes)");

		allAttributesButton = new Button(radioButtonsComposite, SWT.RADIO);
		allAttributesButton.addSelectionListener(new OperationalAttributesDialogAllAttributesListener(this));
		allAttributesButton.setText("All Available Attributes");

		Composite listsComposite = new Composite(grpAttributes, SWT.NONE);
		listsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		// Three columns, filled left to right in creation order: the available side, the
		// add/remove buttons, and the selected side.
		listsComposite.setLayout(new GridLayout(3, false));

		Label lblAvailableAttr = new Label(listsComposite, SWT.NONE);
		lblAvailableAttr.setText("Available Attributes:");
		// Empty label that fills the middle column, so "Selected Attributes:" lands in the third
		// column above the selected list.
		new Label(listsComposite, SWT.NONE);

		Label lblSelectedAttr = new Label(listsComposite, SWT.NONE);
		lblSelectedAttr.setText("Selected Attributes:");

		Composite availableFilterComposite = new Composite(listsComposite, SWT.NONE);
		availableFilterComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		GridLayout gl_availableFilterC = new GridLayout(2, false);
		gl_availableFilterC.marginWidth = 0;
		availableFilterComposite.setLayout(gl_availableFilterC);

		availableFilterText = new Text(availableFilterComposite, SWT.BORDER);
		availableFilterText.addFocusListener(new OperationalAttributesDialogAvailableFilterFocusListener(this));

		availableFilterText.addSelectionListener(new OperationalAttributesDialogAvailableFilterSelectionListener(this));

		// The placeholder is set before the modify listener is attached further down, so this text
		// does not trigger filtering.
		availableFilterText.setText(typeHereToFilterList);
		availableFilterText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblAvailableFilterMagnifier = new Label(availableFilterComposite, SWT.NONE);
		lblAvailableFilterMagnifier
				.setImage(SWTResourceManager.getImage(OperationalAttributesDialog.class, "/com/britefen/images/Filter_16x16.gif"));
		// Middle-column spacer for the filter row, keeping the two filter boxes aligned above
		// their lists.
		new Label(listsComposite, SWT.NONE);

		Composite selectedFilterComposite = new Composite(listsComposite, SWT.NONE);
		selectedFilterComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout gl_selectedFilterComposite = new GridLayout(2, false);
		gl_selectedFilterComposite.marginWidth = 0;
		selectedFilterComposite.setLayout(gl_selectedFilterComposite);

		selectedFilterText = new Text(selectedFilterComposite, SWT.BORDER);
		// Same as the available side: the placeholder goes in before the modify listener exists.
		selectedFilterText.setText(typeHereToFilterList);
		selectedFilterText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		selectedFilterText.addFocusListener(new OperationalAttributesDialogSelectedFilterFocusListener(this));

		selectedFilterText.addSelectionListener(new OperationalAttributesDialogSelectedFilterSelectionListener(this));

		Label lblSelectedFilterMagnifier = new Label(selectedFilterComposite, SWT.NONE);
		lblSelectedFilterMagnifier
				.setImage(SWTResourceManager.getImage(OperationalAttributesDialog.class, "/com/britefen/images/Filter_16x16.gif"));

		// Available Viewer
		availableViewer = new ListViewer(listsComposite, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		availableList = availableViewer.getList();
		availableList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		Composite operationsComposite = new Composite(listsComposite, SWT.NONE);
		operationsComposite.setLayout(new GridLayout(1, false));

		Button addButton = new Button(operationsComposite, SWT.NONE);
		addButton.setText(">>");

		Button removeButton = new Button(operationsComposite, SWT.NONE);
		removeButton.setBounds(0, 0, 68, 23);
		removeButton.setText("<<");

		// Selected Viewer
		selectedViewer = new ListViewer(listsComposite, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		selectedList = selectedViewer.getList();
		selectedList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		Group addtionalAttributesGroup = new Group(topComposite, SWT.NONE);
		addtionalAttributesGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		addtionalAttributesGroup.setLayout(new GridLayout(1, false));

		infoLabel = new Label(addtionalAttributesGroup, SWT.WRAP);
		infoLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1));
		infoLabel.setText(
				"For additional operational attributes not in the above list, please type attributes separated by comma for example operational1 or operational1,operational2 and click 'Add to Selected List'. Please note that operational attributes are only displayed if attribute value exits.");

		Composite additionalAtcontainerComposite = new Composite(addtionalAttributesGroup, SWT.NONE);
		additionalAtcontainerComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_additionalAtcontainerComposite = new GridLayout(2, false);
		gl_additionalAtcontainerComposite.marginWidth = 0;
		additionalAtcontainerComposite.setLayout(gl_additionalAtcontainerComposite);

		additionalAttributesText = new Text(additionalAtcontainerComposite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		additionalAttributesText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		Composite addButtonComposite = new Composite(additionalAtcontainerComposite, SWT.NONE);
		addButtonComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true, 1, 1));
		addButtonComposite.setLayout(new GridLayout(1, false));

		Button addToSelectedButton = new Button(addButtonComposite, SWT.NONE);
		addToSelectedButton.addSelectionListener(new OperationalAttributesDialogAddToSelectedListener(this));
		addToSelectedButton.setText("Add To Selected List");

		// The plus-sign hint is shown only when the connection is not flagged as Active Directory
		// or ADAM and checkIfRedHat returns false. It spans both columns of the container.
		if (!(AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag
				|| AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag
				|| AdvLdapMainApp.currentAdvLdapBrowser.checkIfRedHat())) {
			Label plusSignLabel = new Label(additionalAtcontainerComposite, SWT.WRAP);
			plusSignLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
			plusSignLabel.setText(
					"To display all operational attributes type + (plus sign) and click add to selected List. Please note that plus sign is not supported by all directories.");
		}

		// ArrayContentProvider takes the String[] inputs given here. buttonPressed casts the
		// selected viewer's input back to String[], so any new input set on it must stay a String
		// array.
		availableViewer.setContentProvider(new ArrayContentProvider());
		selectedViewer.setContentProvider(new ArrayContentProvider());

		// Anything already saved is dropped from the left list. For example, filtered [a, b, c]
		// with saved [b] shows [a, c] on the left and [b] on the right.
		availableViewer.setInput(compareListAndRemoveFromSecond(createListForFiltered(),
				ReadWriteFileSingleton.getAllOperationalAttr(AdvLdapMainApp.currentAdvLdapBrowser.connectionName)));
		selectedViewer.setInput(ReadWriteFileSingleton
				.getAllOperationalAttr(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));

		// available filter
		final ViewerFilter availableFilter = new OperationalAttributesDialogAvailableFilter(this);

		availableFilterText.addModifyListener(new OperationalAttributesDialogAvailableFilterModifyListener(this, availableFilter));

		// selected filter
		final ViewerFilter selectedFilter = new OperationalAttributesDialogSelectedFilter(this);

		selectedFilterText.addModifyListener(new OperationalAttributesDialogSelectedFilterModifyListener(this, selectedFilter));

		addButton.addSelectionListener(new OperationalAttributesDialogAddListener(this));

		removeButton.addSelectionListener(new OperationalAttributesDialogRemoveListener(this));
		return area;
	}

	/**
	 * Copies currentListArray, then appends every selected item when operationToPerform is true,
	 * or removes them when it is false. Adding does not skip duplicates, and List.remove drops
	 * only the first equal entry. For example, [a, b] with [b, c] gives [a, b, b, c] when adding
	 * and [a] when removing. Null arrays throw NullPointerException.
	 */
	public String[] updateList(boolean operationToPerform, String[] currentListArray, String[] arrayOfSelectedItems) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < currentListArray.length; i++) {
			list.add(currentListArray[i]);
		}
		if (operationToPerform)
			for (int i = 0; i < arrayOfSelectedItems.length; i++) {
				list.add(arrayOfSelectedItems[i]);
			}
		if (!operationToPerform)
			for (int i = 0; i < arrayOfSelectedItems.length; i++) {
				list.remove(arrayOfSelectedItems[i]);
			}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Keeps only the entries of OperationalAttributesList.operationalListArray that the schema
	 * reports as existing. Each one is mapped through getCorrectSyntax, and duplicates are dropped
	 * after mapping, so two spellings that map to the same name appear once, at the first one's
	 * position.
	 */
	public String[] createListForFiltered() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < OperationalAttributesList.operationalListArray.length; i++) {
			// check if it exists on schema
			if (AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton
					.checkAttributeExist(OperationalAttributesList.operationalListArray[i])) {
				// check if it's in correct syntax
				final String correctOperationalSyntax = ReadWriteFileSingleton
						.getCorrectSyntax(OperationalAttributesList.operationalListArray[i]);
				// check if wasn't already added
				if (!list.contains(correctOperationalSyntax)) {
					list.add(correctOperationalSyntax);
				}
			}
		}
		return list.toArray(new String[list.size()]);
	}

	// bo = before adjustments
	public String[] compareListAndRemoveFromSecond(String[] boArray, String[] aoArray) {
		if (boArray == null) {
			return new String[0];
		}

		if (aoArray == null) {
			return boArray;
		}

		final ArrayList<String> list = new ArrayList<String>();

		// This double for.. does the comparison of the list.
		for (int i = 0; i < boArray.length; i++) {
			boolean found = false;
			for (int j = 0; j < aoArray.length; j++) {
				// String.equals is case-sensitive, so "CreateTimestamp" and "createTimestamp"
				// count as different.
				if (boArray[i].equals(aoArray[j])) {
					found = true;
					break;
				}
			}
			// The contains check also removes repeats within boArray, at quadratic cost for long
			// lists.
			if (!found && !list.contains(boArray[i])) {
				list.add(boArray[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Create contents of the button bar.
	 *
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button, so Enter in a single-line field can trigger the save path.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Only OK persists anything; Cancel falls straight through to the superclass, which closes
		// without saving.
		if (buttonId == IDialogConstants.OK_ID) {
			ArrayList<String> list = new ArrayList<String>();
			list.add("*");// add * to keep the default attribute
			// Saves what the right viewer currently holds, which is the array the add/remove
			// listeners are expected to replace via setInput.
			String[] currentListArray = (String[]) selectedViewer.getInput();
			for (int i = 0; i < currentListArray.length; i++) {
				// Skips repeats, including a "*" already in the selected list, so the saved array
				// starts with exactly one "*".
				if (!list.contains(currentListArray[i])) {
					list.add(currentListArray[i]);
				}
			}
			// save it in file
			ReadWriteFileSingleton.setAllUserAttr(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, list.toArray(new String[list.size()]), currentListArray);
		}
		// After any save, the superclass sets the return code and closes the dialog for both OK
		// and Cancel.
		super.buttonPressed(buttonId);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// Fixed starting size in pixels (width 738, height 709), used instead of the computed
		// preferred size so the wrapped info labels have room.
		return new Point(738, 709);
	}

	/**
	 * configure shell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The window title differs from the title-area heading set in createDialogArea.
		newShell.setText("Select Operational Attributes to Display");
	}
}
