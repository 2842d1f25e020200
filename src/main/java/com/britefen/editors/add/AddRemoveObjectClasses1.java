/*
 * Builds a modal SWT dialog that edits the objectClass values of one LDAP entry. The entry's
 * current classes go in the right-hand list, and the schema's other classes go in the left-hand
 * list. Each move between the lists rebuilds a diff against the classes the entry had at first
 * (beforeList), giving ADD and DELETE LDAPModifications in modList. It then runs
 * prepareNewAttributeList to find the required attributes that would still lack values, and that
 * result decides whether the OK button reads "Next >>" or "Submit". Submit queues attribute
 * deletes for removed classes and merges modificationList; commitChanges() sends modList to the
 * server. Static helpers set up a five-column attribute table and split its column widths on
 * resize.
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class AddRemoveObjectClasses1 {
    /**
     * Shows the combined required and optional attributes of the classes selected in selectedList.
     */
    private List attributesSelectedList;
    /**
     * Shows the combined required and optional attributes of the classes selected in
     * availableList.
     */
    private List attributesAvailableList;
    private List selectedList;
    private List availableList;
    public Shell childShell;
    public AdvLdapAttribute[] attributeArray;
    public AdvLdapBrowser currentAdvLdapBrowser;
    public Shell parent;
    /**
     * The objectClass values the entry had when the page was first built; it is the baseline every
     * diff is taken against, and it is cleared only by Reset and close.
     */
    private ArrayList beforeList = new ArrayList();
    /**
     * LDAPModification objects built by createModList, then extended by removeObjectClass and
     * commitChanges(boolean); commitChanges() sends them all in one modify call.
     */
    private ArrayList modList = new ArrayList();
    /**
     * StringForList wrappers for the classes in beforeList that are no longer selected; they are
     * turned back into names with toString.
     */
    private ArrayList removeList = new ArrayList();
    /**
     * Mirrors the items of availableList so that firstPage can restore them when next is true
     * instead of reloading from the schema.
     */
    private ArrayList availableClassList = new ArrayList();
    /**
     * Mirrors the items of selectedList for the same rebuild path as availableClassList.
     */
    private ArrayList selectedClassList = new ArrayList();
    /**
     * Selected class names that are absent from beforeList, meaning the classes being added.
     */
    private ArrayList addList = new ArrayList();
    /**
     * Filled by prepareNewAttributeList with the optional and required attribute names of every
     * class that stays, including superclasses; removeObjectClass leaves these attributes
     * untouched.
     */
    private ArrayList allRequiredAttributeList = new ArrayList();
    /**
     * Names of attributes that already have a DELETE queued in modList; the list is never cleared
     * between submits, so each attribute is deleted at most once per dialog.
     */
    private ArrayList alreadyRemoveList = new ArrayList();
    private String currentDn;
    private boolean requiredAttributes = false;
    public Button okButton;
    static ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
    Composite composite;
    Composite bottomComposite;
    /**
     * Set when OK is pressed while its label is not "Submit"; firstPage then rebuilds both class
     * lists from the mirror lists rather than from the schema and the entry.
     */
    public boolean next = false;
    public Label label_1;
    public Label label_2;
    /**
     * Filled by the table's foreground provider with the names of required attributes painted with
     * no value; each name appears once.
     */
    public ArrayList nullList = new ArrayList();
    /**
     * The last array returned by prepareNewAttributeList.
     */
    public AdvLdapAttribute[] latestAttributeArray;
    /**
     * True when the last prepareNewAttributeList call returned at least one row; it picks between
     * the "Next >>" and "Submit" labels.
     */
    public boolean showNext;
    Label availableClassesLabel;
    Label selectedClassesLabel;
    /**
     * Extra modifications that commitChanges(boolean) copies into modList when they are not
     * already there.
     */
    public ArrayList modificationList;

    /**
     * Create contents of the dialog.
     */

    public AddRemoveObjectClasses1(Shell parent, AdvLdapBrowser currentAdvLdapBrowser, AdvLdapAttribute[] attributeArray,
            String currentDn) {

        // The fields must be set before createContents, because firstPage reads attributeArray and
        // the browser's schema. The shell is already open when the constructor returns, and no
        // event loop runs here.
        this.parent = parent;
        this.attributeArray = attributeArray;
        this.currentAdvLdapBrowser = currentAdvLdapBrowser;
        this.currentDn = currentDn;
        createContents();
    }

    protected void createContents() {
        // The shell is modal to the parent and resizable. Its one-column grid stacks, top to
        // bottom: header, separator, page composite, button bar, separator.
        Shell child = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);

        GridLayout gridLayout = new GridLayout();
        gridLayout.verticalSpacing = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        child.setLayout(gridLayout);

        childShell = child;
        child.setText("Add/Remove objectClass");

        // Picks one of two 16x16 window icons depending on AdvLdapMainApp.browserFlag.
        if (!AdvLdapMainApp.browserFlag) {
            childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));

        } else {
            childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
        }
        // The fixed starting size is also what the centering below measures.
        child.setSize(556, 600);

        Composite outerComposite = new Composite(child, SWT.NONE);
        outerComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        outerComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        GridLayout outerLayout = new GridLayout();
        outerLayout.marginRight = 5;
        outerLayout.marginLeft = 5;
        outerLayout.verticalSpacing = 0;
        outerLayout.marginWidth = 0;
        outerLayout.marginHeight = 0;
        outerLayout.horizontalSpacing = 0;
        outerComposite.setLayout(outerLayout);

        Composite contentComposite = new Composite(outerComposite, SWT.NONE);
        GridData outerCompositeData = new GridData(SWT.FILL, SWT.FILL, true, true);
        contentComposite.setLayoutData(outerCompositeData);
        contentComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridLayout contentLayout = new GridLayout();
        contentLayout.numColumns = 2;
        contentComposite.setLayout(contentLayout);

        /**** Label Composite *****************************************************************************************************************/
        Composite labelComposite = new Composite(contentComposite, SWT.NONE);
        labelComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        labelComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        labelComposite.setLayout(new GridLayout());

        Label objectclassesLabel = new Label(labelComposite, SWT.NONE);
        objectclassesLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridData objectclassesLabelData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        objectclassesLabel.setLayoutData(objectclassesLabelData);
        objectclassesLabel.setText("ObjectClasses");

        Label inOrderToLabel = new Label(labelComposite, SWT.WRAP);
        inOrderToLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridData inOrderToLabelData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        inOrderToLabel.setLayoutData(inOrderToLabelData);
        inOrderToLabel.setText("In order to add, select and move the object classes to right. \nTo Remove select and move them to left");
        // Makes the title bold at the same height as the wrapped help label's first font data, so
        // both lines share one size.
        objectclassesLabel.setFont(SWTResourceManager.getFont("", inOrderToLabel.getFont().getFontData()[0].getHeight(),
                SWT.BOLD));

        /**** Icon Label *****************************************************************************************************************/
        Label iconLabel = new Label(contentComposite, SWT.NONE);

        iconLabel.setImage(SWTResourceManager.getImage(AddRemoveObjectClasses1.class,
                "/com/britefen/images/AddRemoveObjectClass_48x48.gif"));
        iconLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridData iconLabelData = new GridData(SWT.FILL, SWT.CENTER, false, false);
        iconLabel.setLayoutData(iconLabelData);

        // Added straight to childShell after the header, so it sits between the header and the
        // page that firstPage adds next.
        Label topSeparator = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData topSeparatorData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        topSeparator.setLayoutData(topSeparatorData);

        // Builds the class lists and the button bar. It must run before the shell is measured for
        // centering and before the bottom separator is added, so that separator ends up last.
        firstPage();

        //Positions shell in the middle of the screen.
        Monitor primary = parent.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = childShell.getBounds();
        // Centers on the primary monitor; for example, a 1920x1080 monitor at 0,0 and a 556x600
        // shell give x = 682 and y = 240.
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        childShell.setLocation(x, y);

        Label bottomSeperator = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
        bottomSeperator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        childShell.open();
    }

    /**
     * Can be called more than once, as Reset does. Each call throws away the previous page and
     * button bar and builds new ones, so listeners hold only the current widgets.
     */
    public void firstPage() {
        if (composite != null)
            composite.dispose();

        // Three columns: available classes, a narrow column of move buttons, and selected classes.
        // Each row holds a label, a list or a spacer, which keeps the cells aligned.
        composite = new Composite(childShell, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginTop = 2;
        gridLayout.verticalSpacing = 8;
        gridLayout.numColumns = 3;
        composite.setLayout(gridLayout);

        if (bottomComposite != null) {
            bottomComposite.dispose();
        }

        availableClassesLabel = new Label(composite, SWT.NONE);
        availableClassesLabel.setLayoutData(new GridData());

        // An empty label that fills the middle column of the heading row.
        Label separator = new Label(composite, SWT.NONE);

        selectedClassesLabel = new Label(composite, SWT.NONE);

        availableList = new List(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        GridData availableListData = new GridData(SWT.FILL, SWT.FILL, true, true);
        availableListData.widthHint = 220;
        availableList.setLayoutData(availableListData);
        availableList.setToolTipText("List of Available Classes");

        // Starts with every schema class; on a first build, the entry's own classes are taken out
        // further down.
        availableList.setItems(currentAdvLdapBrowser.schemaSingleton.getObjectClassList());

        // Shows the required attributes and then the optional ones for every selected class, one
        // after another. Duplicates are kept, so an attribute shared by two selected classes
        // appears twice.
        availableList.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                attributesAvailableList.removeAll();
                String[] listSelection = availableList.getSelection();
                for (int i = 0; i < listSelection.length; i++) {
                    Object[] attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i],
                            "Required");
                    for (int j = 0; j < attributeList.length; j++) {
                        attributesAvailableList.add(attributeList[j].toString());
                    }
                    attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Optional");
                    for (int j = 0; j < attributeList.length; j++) {
                        attributesAvailableList.add(attributeList[j].toString());
                    }
                }
            }
        });

        Composite buttonComposite = new Composite(composite, SWT.NONE);
        buttonComposite.setLayoutData(new GridData());
        buttonComposite.setLayout(new GridLayout());

        Button addButton = new Button(buttonComposite, SWT.NONE);
        // Moves every selected class from left to right and keeps the mirror lists in step. It
        // then recomputes the diff and the pending attribute rows that decide the OK label.
        addButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                String[] listSelection = availableList.getSelection();

                // This interim label is always replaced further down, once showNext has been
                // recomputed.
                if (!showNext) {
                    okButton.setText("Submit");
                }
                for (int i = 0; i < listSelection.length; i++) {
                    selectedList.add(listSelection[i]);
                    selectedClassList.add(listSelection[i]);
                    availableList.remove(listSelection[i]);
                    availableClassList.remove(listSelection[i]);
                    // Rebuilds removeList, addList and modList from the current right-hand list.
                    // Calling it on every pass leaves the state of the last pass, which covers all
                    // the moves.
                    setOKButton();
                }

                // Needs the addList and removeList just rebuilt. Any returned row is a required
                // attribute without a value, so the user must go through another page.
                if (prepareNewAttributeList().length > 0)
                    showNext = true;
                else
                    showNext = false;

                if (showNext) {
                    okButton.setText("Next >>");
                } else {
                    okButton.setText("Submit");
                }
                // Counts read, for example, "Available Classes (57) :" and are refreshed after
                // every move.
                availableClassesLabel.setText("Available Classes (" + availableList.getItemCount() + ") :");
                selectedClassesLabel.setText("Selected Classes (" + selectedList.getItemCount() + ") :");
            }

        });
        addButton.setText(">>");

        Button removeButton = new Button(buttonComposite, SWT.NONE);
        // Moving classes back to the left runs the same steps as the add handler, inside
        // setRemove.
        removeButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                setRemove();
            }
        });
        removeButton.setText("<<");

        selectedClassesLabel.setLayoutData(new GridData());
        selectedClassesLabel.setText("selected");

        selectedList = new List(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        GridData selectedListData = new GridData(SWT.FILL, SWT.FILL, true, true);
        selectedListData.widthHint = 220;
        selectedList.setLayoutData(selectedListData);
        selectedList.setToolTipText("List of Selected Classes");
        // Same attribute preview as the left list, filled into attributesSelectedList.
        selectedList.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                attributesSelectedList.removeAll();
                String[] listSelection = selectedList.getSelection();
                for (int i = 0; i < listSelection.length; i++) {
                    Object[] attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i],
                            "Required");
                    for (int j = 0; j < attributeList.length; j++) {
                        attributesSelectedList.add(attributeList[j].toString());
                    }
                    attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Optional");
                    for (int j = 0; j < attributeList.length; j++) {
                        attributesSelectedList.add(attributeList[j].toString());
                    }
                }
            }

        });

        Label attributeListLabel = new Label(composite, SWT.NONE);
        attributeListLabel.setLayoutData(new GridData());
        attributeListLabel.setText("Selection Attribute List:");

        Label separator2 = new Label(composite, SWT.NONE);

        Label selectedAttributeListLabel = new Label(composite, SWT.NONE);
        selectedAttributeListLabel.setLayoutData(new GridData());
        selectedAttributeListLabel.setText("Selection Attribute List:");

        // First build: the schema class list is copied into the mirror. getObjectClassList is
        // called again on every pass.
        if (next == false) {

            for (int i = 0; i < currentAdvLdapBrowser.schemaSingleton.getObjectClassList().length; i++) {
                availableClassList.add(currentAdvLdapBrowser.schemaSingleton.getObjectClassList()[i]);
            }
        } else {
            // Rebuild after Next: the left list is restored from the mirror, which keeps the moves
            // made so far.
            String[] itemArray = new String[availableClassList.size()];
            availableList.setItems((String[]) availableClassList.toArray(itemArray));
        }

        // First build: each objectclass row of the entry becomes a selected class and part of the
        // beforeList baseline. The check ignores case.
        if (next == false) {
            for (int i = 0; i < attributeArray.length; i++) {
                AdvLdapAttribute currentAttribute = attributeArray[i];
                if (currentAttribute.attribute.equalsIgnoreCase("objectclass")) {
                    selectedList.add(currentAttribute.value);
                    beforeList.add(currentAttribute.value);
                    selectedClassList.add(currentAttribute.value);
                    if (currentAttribute.value != null) {
                        availableClassList.remove(currentAttribute.value);
                        try {
                            // SWT List.remove(String) throws when the item is absent, as it is for
                            // a class the schema list does not contain; such classes simply stay
                            // out of the left list.
                            availableList.remove(currentAttribute.value);
                        } catch (Exception e) {}
                    }

                }
            }
        } else {
            String[] itemArray = new String[selectedClassList.size()];
            selectedList.setItems((String[]) selectedClassList.toArray(itemArray));
        }

        // Read-only attribute previews; they use the widget background color to look like display
        // fields.
        attributesAvailableList = new List(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData attributesAvailableListData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        attributesAvailableListData.heightHint = 80;
        attributesAvailableList.setLayoutData(attributesAvailableListData);
        attributesAvailableList.setBackground(childShell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        attributesAvailableList
                .setToolTipText("Displays the list of Attributes for the available classes selection, \n if mulitple classes are seleted it will display the combine list of attributes");

        Label separator4 = new Label(composite, SWT.NONE);

        attributesSelectedList = new List(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        attributesSelectedList.setBackground(childShell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        GridData attributesSelectedListData = new GridData(SWT.FILL, SWT.TOP, true, false);
        attributesSelectedListData.heightHint = 80;
        attributesSelectedList.setLayoutData(attributesSelectedListData);

        availableClassesLabel.setText("available");
        availableClassesLabel.setText("Available Classes (" + availableList.getItemCount() + ") :");
        availableClassesLabel.setText("Available Classes (" + availableList.getItemCount() + ") :");
        // Counts are written only after both lists have been filled for this build.
        selectedClassesLabel.setText("Selected Classes (" + selectedList.getItemCount() + ") :");

        // Two columns: Reset on the left and an OK/Cancel group aligned to the right.
        bottomComposite = new Composite(childShell, SWT.NONE);
        GridData bottomCompositeData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        bottomComposite.setLayoutData(bottomCompositeData);
        GridLayout bottomLayout = new GridLayout();
        bottomLayout.numColumns = 2;
        bottomComposite.setLayout(bottomLayout);

        Button resetButton = new Button(bottomComposite, SWT.NONE);
        resetButton.setText("Reset");
        resetButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Reset clears the flags before rebuilding, so the page reloads from the schema
                // and the entry. The class lists are cleared so they are refilled from scratch.
                next = false;
                showNext = false;
                beforeList.clear();
                selectedClassList.clear();
                availableClassList.clear();
                firstPage();
                childShell.layout();
            }
        });

        Composite okComposite = new Composite(bottomComposite, SWT.NONE);
        okComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
        GridLayout okLayout = new GridLayout();
        okLayout.numColumns = 2;
        okComposite.setLayout(okLayout);

        okButton = new Button(okComposite, SWT.NONE);
        // Takes the Submit branch only when the label is exactly "Submit", as set by the move
        // handlers; any other label counts as Next.
        okButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                try {
                    if (okButton.getText().equals("Submit")) {
                        for (int i = 0; i < removeList.size(); i++) {
                            // Queues attribute deletes for each class being removed, using the
                            // allRequiredAttributeList left by the last prepareNewAttributeList
                            // call.
                            removeObjectClass(removeList.get(i).toString());
                        }
                        // Merges modificationList into modList.
                        commitChanges(true);
                    } else {
                        // Marks the next state and lays out the shell again; the page itself is
                        // rebuilt on the next firstPage call.
                        next = true;
                        composite.getParent().layout();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    IStatus status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, "Status Error Message", ee);
                    ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error:", ee.getLocalizedMessage(), status);
                }

            }

        });
        if (!showNext) {
            okButton.setText("   Submit   ");
        } else {
            okButton.setText("Next >>");
        }

        Button cancelButton = new Button(okComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Cancel disposes the widgets and lists and closes the shell.
                close();
            }
        });
        // On a fresh build the right-hand list equals beforeList, so this leaves modList, addList
        // and removeList empty.
        setOKButton();
        composite.getParent().layout();
    }

    /**
     * Sends every queued modification for currentDn in one modify request. Nothing is sent when
     * modList is empty, and an LDAPException is passed to the caller.
     */
    public void commitChanges() throws LDAPException {
        if (modList.size() > 0) {
            LDAPModification[] modsrep = new LDAPModification[modList.size()];
            modsrep = (LDAPModification[]) modList.toArray(modsrep);
            currentAdvLdapBrowser.conn.modify(currentDn, modsrep);
        }
    }

    /**
     * The derived lists are cleared first because createModList only appends; without this,
     * repeated moves would pile up duplicate modifications.
     */
    public void setOKButton() {
        removeList.clear();
        modList.clear();
        addList.clear();

        createModList();
    }

    /**
     * Diffs the right-hand list against beforeList, with names compared case-sensitively. For
     * example, before [top, person] and selected [top, inetOrgPerson] give ADD inetOrgPerson and
     * then DELETE person, with addList [inetOrgPerson] and removeList [person].
     */
    public void createModList() {
        String[] listSelection = selectedList.getItems();

        for (int j = 0; j < listSelection.length; j++) {
            if (!beforeList.contains(listSelection[j])) {
                LDAPAttribute attribute = new LDAPAttribute("objectclass", listSelection[j]);
                addList.add(listSelection[j]);
                modList.add(new LDAPModification(LDAPModification.ADD, attribute));
            }
        }

        // Each baseline class that is missing from the current selection is marked for removal.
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
            if (!found) {
                if (removeItem != null) {
                    removeList.add(new StringForList(removeItem));
                }

            }
        }
        // Adds one DELETE of the objectclass value per removed class, after all the ADDs, so
        // modList always lists adds before deletes.
        Iterator it2 = removeList.iterator();
        while (it2.hasNext()) {
            String nextString = it2.next().toString();
            LDAPAttribute attribute = new LDAPAttribute("objectclass", nextString);
            modList.add(new LDAPModification(LDAPModification.DELETE, attribute));
        }
    }

    /**
     * For each optional and then required attribute of the removed class, skips names still used
     * by a remaining class (allRequiredAttributeList). For the others it looks for the entry's row
     * of that name, ignoring case. If the row has a non-empty value, it queues a DELETE carrying
     * no values, which in LDAP removes the whole attribute. For example, removing a class whose
     * optional mail is unused by the other classes, on an entry with a mail value, queues DELETE
     * mail.
     */
    public void removeObjectClass(String objectClassName) {
        Object[] optionalList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClassName, "Optional");
        for (int j = 0; j < optionalList.length; j++) {
            StringForList stringForList = new StringForList(optionalList[j].toString());
            // Relies on StringForList equality to match names held in allRequiredAttributeList.
            if (!allRequiredAttributeList.contains(stringForList)) {
                for (int i = 0; i < attributeArray.length; i++) {
                    AdvLdapAttribute currentAttribute = attributeArray[i];
                    if (currentAttribute.attribute.equalsIgnoreCase(optionalList[j].toString())) {
                        if (currentAttribute.value != null) {
                            if (!currentAttribute.value.equals("")) {
                                LDAPAttribute attribute = new LDAPAttribute(optionalList[j].toString());
                                LDAPModification ldapModification = new LDAPModification(LDAPModification.DELETE, attribute);

                                synchronized (alreadyRemoveList) {
                                    // alreadyRemoveList stops an attribute shared by two removed
                                    // classes from being deleted twice.
                                    if (!alreadyRemoveList.contains(new StringForList(optionalList[j].toString()))) {
                                        modList.add(ldapModification);
                                        alreadyRemoveList.add(new StringForList(optionalList[j].toString()));
                                    }
                                }
                            }
                        }
                        // Only the first row with this name is examined, whether or not it had a
                        // value.
                        break;
                    }
                }
            }
        }
        // Required attributes of the removed class follow the same rules as its optional ones.
        Object[] requiredList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClassName, "Required");
        for (int j = 0; j < requiredList.length; j++) {
            StringForList stringForList = new StringForList(requiredList[j].toString());
            if (!allRequiredAttributeList.contains(stringForList)) {
                for (int i = 0; i < attributeArray.length; i++) {
                    AdvLdapAttribute currentAttribute = attributeArray[i];
                    if (currentAttribute.attribute.equalsIgnoreCase(requiredList[j].toString())) {
                        if (currentAttribute.value != null) {
                            if (!currentAttribute.value.equals("")) {
                                LDAPAttribute attribute = new LDAPAttribute(requiredList[j].toString());
                                LDAPModification ldapModification = new LDAPModification(LDAPModification.DELETE, attribute);

                                synchronized (alreadyRemoveList) {
                                    if (!alreadyRemoveList.contains(new StringForList(requiredList[j].toString()))) {
                                        modList.add(ldapModification);
                                        alreadyRemoveList.add(new StringForList(requiredList[j].toString()));
                                    }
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
     * The column split is applied again every time tableComposite is resized.
     */
    public void setTableColumnWidth(final Composite tableComposite, final Table table) {
        tableComposite.addControlListener(new ControlAdapter() {
            @Override
            public void controlResized(ControlEvent e) {

                controlResized2(tableComposite, table);
            }
        });

    }

    /**
     * Sets up a reusable attribute table with five sortable columns: Attribute Type, Value,
     * Type/Editor, Size and Required. Only the Value column can be edited. nullList collects the
     * names of required attributes that are painted with no value.
     */
    public static void createMainTable(TableViewer viewer, Shell shell, final AdvLdapBrowser currentAdvLdapBrowser,
            final ArrayList nullList) {
        new MainTableCellModifier();

        Table table = viewer.getTable();
        // Read once, so every row's font is sized from the table's starting font.
        final int tableFontHeight = table.getFont().getFontData()[0].getHeight();

        viewer.addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) selection.getFirstElement();
                if (advLdapAttribute.value != null) {

                } else {
                    if (advLdapAttribute.attributeType.equals("Text")) {

                    }
                }

            }
        });
        viewer.setContentProvider(new MainContentProvider());

        TableViewerColumn column;
        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Attribute Type");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider() {
            public String getText(Object element) {
                return ((AdvLdapAttribute) element).attribute;
            }

            public Font getFont(java.lang.Object element) {
                // The font depends on the attribute name, the table font height, the required and
                // newValue flags, and the active connection.
                return ReadWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute) element).attribute, tableFontHeight,
                        ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue,
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
            }

            public Color getForeground(Object element) {
                // A required attribute with a null or empty value is painted red and its name is
                // recorded in nullList. This happens as a side effect of painting, so nullList
                // fills only for rows that have been drawn.
                if ((((AdvLdapAttribute) element).required) && ((((AdvLdapAttribute) element).value == null)
                        || ((AdvLdapAttribute) element).value.equals(""))) {
                    if (!nullList.contains(((AdvLdapAttribute) element).attribute)) {
                        nullList.add(((AdvLdapAttribute) element).attribute);
                    }
                    return SWTResourceManager.getColor(255, 0, 0);
                } else {
                    return ReadWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute,
                            ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue,
                            AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
                }
            }
        });

        new ColumnViewerSorter(viewer, column) {
            protected int doCompare(Viewer viewer, Object e1, Object e2) {
                AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
                // Sorts by attribute name, ignoring case.
                return p1.attribute.compareToIgnoreCase(p2.attribute);
            }
        };

        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Value");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider() {
            public String getText(Object element) {

                return ((AdvLdapAttribute) element).value;
            }

        });

        // The attribute's value-editor name picks the form of value handed to the cell editor: a
        // String for text, the whole row for binary editors, and an Integer for the boolean
        // editor.
        column.setEditingSupport(new AbstractEditingSupportMainValue(viewer, currentAdvLdapBrowser) {
            protected Object getValue(Object element) {
                String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute,
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
                String attributeType = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attributeType,
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

                if (valueEditor.equals("Text")) {
                    if (((AdvLdapAttribute) element).value == null)
                        return "";
                    else
                        return ((AdvLdapAttribute) element).value;
                }
                else if (CreateAttributeList.checkForBinaryEditors(valueEditor)) {
                    return element;
                } else if (valueEditor.equals("Boolean Editor")) {
                    String sValue = ((AdvLdapAttribute) element).value;
                    if (sValue != null) {
                        if (!sValue.equals("")) {
                            // Boolean editor mapping: "true" gives 1 and "false" gives 2, ignoring
                            // case; null, empty or any other text gives 0. doSetValue reverses
                            // this mapping.
                            if (sValue.equalsIgnoreCase("true")) {

                                return 1;

                            } else if (sValue.equalsIgnoreCase("false")) {
                                return 2;
                            } else
                                return 0;
                        }
                    }
                    return 0;
                } else {
                    if (((AdvLdapAttribute) element).value == null)
                        return "";
                    else
                        return ((AdvLdapAttribute) element).value;
                }
            }

            protected void doSetValue(Object element, Object value) {

                String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute,
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
                // The Integer from the boolean editor is turned back into text: 1 gives "TRUE", 2
                // gives "FALSE", 0 gives an empty string; any other number is stored as its
                // decimal text.
                if (valueEditor.equals("Boolean Editor")) {
                    if (((Integer) value).intValue() == 1) {
                        ((AdvLdapAttribute) element).value = "TRUE";
                    } else if (((Integer) value).intValue() == 2) {
                        ((AdvLdapAttribute) element).value = "FALSE";
                    } else if (((Integer) value).intValue() == 0) {
                        ((AdvLdapAttribute) element).value = "";
                    } else
                        ((AdvLdapAttribute) element).value = value.toString();
                }
                else if (CreateAttributeList.checkForBinaryEditors(valueEditor)) {
                    element = value;
                } else
                    ((AdvLdapAttribute) element).setValue(value.toString());
            }

        });

        new ColumnViewerSorter(viewer, column) {
            protected int doCompare(Viewer viewer, Object e1, Object e2) {
                AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
                // A null value sorts before any non-null value, and two null values are equal.
                if (p1.value == null || p2.value == null) {
                    return (p1.value != null ? 1 : 0) - (p2.value != null ? 1 : 0);
                } else {
                    return p1.value.compareToIgnoreCase(p2.value);
                }
            }
        };

        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Type/Editor");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider() {
            public String getText(Object element) {
                return ((AdvLdapAttribute) element).attributeType;
            }
        });
        new ColumnViewerSorter(viewer, column) {
            protected int doCompare(Viewer viewer, Object e1, Object e2) {
                AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
                // Sorts by the type or editor text, ignoring case.
                return p1.attributeType.compareToIgnoreCase(p2.attributeType);
            }
        };

        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Size");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider() {
            public String getText(Object element) {

                // Size is shown as its decimal text.
                return new Integer(((AdvLdapAttribute) element).size).toString();
            }
        });
        new ColumnViewerSorter(viewer, column) {
            protected int doCompare(Viewer viewer, Object e1, Object e2) {
                AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
                Integer size1 = new Integer(p1.size);
                Integer size2 = new Integer(p2.size);
                // Sorts sizes by number, so 9 comes before 10, which a text sort would not do.
                return size1.compareTo(size2);
            }
        };
        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Required");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider() {
            public String getText(Object element) {
                if (((AdvLdapAttribute) element).required)
                    return "Y";
                else
                    return "N";
            }
        });
        new ColumnViewerSorter(viewer, column) {
            protected int doCompare(Viewer viewer, Object e1, Object e2) {
                AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
                Boolean required1 = new Boolean(p1.required);
                Boolean required2 = new Boolean(p2.required);
                // Boolean ordering puts "N" rows (false) before "Y" rows (true) in ascending
                // order.
                return required1.compareTo(required2);
            }
        };
    }

    /**
     * Splits the width left for columns as 40% to the first column, 47% to the second and the rest
     * to the third, then sizes the table to fill the composite. For example, 500 pixels gives 200,
     * 235 and 65. Only the first three columns are resized, so the table needs at least three
     * columns.
     */
    public static void controlResized2(Composite tableComposite, Table table) {
        // Get the client area of the parent composite
        Rectangle area = tableComposite.getClientArea();
        // Get the preferred size of the Table
        Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        // Width available for the columns
        int width = area.width - table.computeTrim(0, 0, 0, 0).width;
        int y = size.y;
        int height = area.height;
        int headerHeight = table.getHeaderHeight();
        Point oldSize = table.getSize();
        // Both branches do the same work, so the result does not depend on whether the table was
        // wider than the area.
        if (oldSize.x > area.width) {
            table.getColumn(0).setWidth(width * 40 / 100);
            table.getColumn(1).setWidth(width * 47 / 100);
            table.getColumn(2).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
            table.setSize(area.width, area.height);
        } else {
            table.getColumn(0).setWidth(width * 40 / 100);
            table.getColumn(1).setWidth(width * 47 / 100);
            table.getColumn(2).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
            table.setSize(area.width, area.height);
        }
    }

    /**
     * Returns the rows still needing input after the pending class changes: required attributes of
     * the resulting classes that the entry lacks or leaves empty. It also rebuilds
     * allRequiredAttributeList for removeObjectClass. An empty result means the changes can be
     * submitted directly.
     */
    public AdvLdapAttribute[] prepareNewAttributeList() {
        ArrayList attributeList = new ArrayList();
        // Rebuilt on every call, so it always reflects the current removeList and addList.
        allRequiredAttributeList.clear();

        // The resulting classes are the baseline minus the removed classes, plus the added ones.
        ArrayList combineList = new ArrayList();
        Iterator beforeListIt = beforeList.iterator();
        while (beforeListIt.hasNext()) {
            StringForList objectClass = new StringForList(beforeListIt.next().toString());
            if (!removeList.contains(objectClass)) {
                combineList.add(objectClass);
            }
        }
        Iterator addListIt = addList.iterator();
        while (addListIt.hasNext()) {
            combineList.add(new StringForList(addListIt.next().toString()));
        }

        //Add super class list too.
        ArrayList tempCombineList = new ArrayList();

        // Each class is added together with the superclasses the schema reports for it, so
        // attributes those superclasses require are counted too.
        Iterator combineListIterator1 = combineList.iterator();
        while (combineListIterator1.hasNext()) {
            StringForList objectClassName = (StringForList) combineListIterator1.next();
            if (!tempCombineList.contains(objectClassName))
                tempCombineList.add(objectClassName);

            ArrayList tempSuperList = currentAdvLdapBrowser.schemaSingleton.getSuperClassList(objectClassName.toString());
            for (int i = 0; i < tempSuperList.size(); i++) {
                String superClassName = tempSuperList.get(i).toString();
                if (!tempCombineList.contains(superClassName))
                    tempCombineList.add(new StringForList(superClassName));
            }
        }
        combineList = null;
        combineList = tempCombineList;

        ArrayList requiredAttributeList = new ArrayList();
        Iterator combineListIterator = combineList.iterator();
        while (combineListIterator.hasNext()) {

            boolean add = true;
            String objectClass = combineListIterator.next().toString();

            // Optional attributes are recorded only as still in use, never as needing values.
            Object[] optionalList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Optional");
            for (int j = 0; j < optionalList.length; j++) {
                if (!allRequiredAttributeList.contains(new StringForList(optionalList[j].toString())) && add) {
                    allRequiredAttributeList.add(new StringForList(optionalList[j].toString()));
                }
            }

            // Required names go into both lists; requiredAttributeList is whittled down below to
            // those still missing.
            Object[] requiredList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Required");
            for (int j = 0; j < requiredList.length; j++) {
                if (!requiredAttributeList.contains(new StringForList(requiredList[j].toString())) && add) {
                    requiredAttributeList.add(new StringForList(requiredList[j].toString()));
                    allRequiredAttributeList.add(new StringForList(requiredList[j].toString()));
                }
            }
        }

        // Any attribute the entry already holds with a non-empty value is no longer missing.
        for (int i = 0; i < attributeArray.length; i++) {
            AdvLdapAttribute advLdapAttribute = attributeArray[i];
            if (advLdapAttribute.value != null) {
                if (!advLdapAttribute.value.equals("")) {
                    requiredAttributeList.remove(new StringForList(advLdapAttribute.attribute));
                }
            }

        }

        // Existing objectClass rows whose class stays are kept and taken out of combineList, so
        // combineList ends up holding only the classes being newly added. Existing rows marked
        // required are kept and no longer counted as missing.
        for (int i = 0; i < attributeArray.length; i++) {
            AdvLdapAttribute advLdapAttribute = attributeArray[i];
            if (advLdapAttribute.attributeType.equalsIgnoreCase("objectClass")) {
                if (advLdapAttribute.value != null) {
                    if (combineList.contains(new StringForList(advLdapAttribute.value)) && advLdapAttribute.value != "") {
                        attributeList.add(advLdapAttribute);
                        combineList.remove(new StringForList(advLdapAttribute.value));
                    }
                }
            } else {
                if (advLdapAttribute.required == true) {
                    attributeList.add(advLdapAttribute);
                    requiredAttributeList.remove(new StringForList(advLdapAttribute.attribute));
                }
            }
        }

        // New classes become objectclass rows that are not required, have type "ObjectClass" and
        // size 0.
        for (int i = 0; i < combineList.size(); i++) {
            attributeList.add(new AdvLdapAttribute("objectclass", combineList.get(i).toString(), false, "ObjectClass", null, 0));
        }

        // Each missing required attribute except objectClass becomes an empty required row. Its
        // type description is looked up from the attribute's SYNTAX; descriptions containing
        // "string", and empty ones, are replaced by the "unknownType" description.
        for (int i = 0; i < requiredAttributeList.size(); i++) {
            String attributeName = requiredAttributeList.get(i).toString();
            if (!requiredAttributeList.get(i).toString().equalsIgnoreCase("objectClass")) {
                String oid = currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName, "SYNTAX");
                String description = ReadWriteFileSingleton.getAttributeDescription(oid, attributeName,
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
                if (description.toLowerCase().contains("string")) {
                    description = ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType",
                            AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
                } else if (description.equals("")) {

                    description = ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType",
                            AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
                }
                attributeList.add(new AdvLdapAttribute(attributeName, null, true, description, null, 0));
            }
        }

        // Every row with a non-empty value is then dropped, including the new class rows, so only
        // rows with a null or empty value remain.
        Iterator attributeListIterator = attributeList.iterator();
        while (attributeListIterator.hasNext()) {
            AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) attributeListIterator.next();
            if (advLdapAttribute.value != null) {
                if (!advLdapAttribute.value.equals(""))
                    attributeListIterator.remove();
            }

        }

        latestAttributeArray = null;
        latestAttributeArray = new AdvLdapAttribute[attributeList.size()];
        latestAttributeArray = (AdvLdapAttribute[]) attributeList.toArray(latestAttributeArray);
        // Ordered by AdvLdapAttribute's natural ordering; the array is also kept in
        // latestAttributeArray.
        Arrays.sort(latestAttributeArray);
        return latestAttributeArray;

    }

    /**
     * Disposes the list widgets, clears and nulls the working lists, then closes and disposes the
     * shell. Afterwards the dialog's handlers and methods find null fields, so nothing else may be
     * called on this object.
     */
    public void close() {
        attributesSelectedList.dispose();
        attributesAvailableList.dispose();
        selectedList.dispose();
        availableList.dispose();
        beforeList.clear();
        modList.clear();
        removeList.clear();
        allRequiredAttributeList.clear();

        selectedList = null;
        attributesAvailableList = null;
        attributesSelectedList = null;
        availableClassList.clear();
        selectedClassList.clear();
        addList.clear();
        nullList.clear();
        beforeList = null;
        modList = null;
        removeList = null;
        availableList = null;
        availableClassList = null;
        selectedClassList = null;
        addList = null;
        nullList = null;
        allRequiredAttributeList = null;

        childShell.close();
        childShell.dispose();
        childShell = null;
    }

    /**
     * Copies each entry of modificationList that modList does not already contain into modList,
     * matching with modList.contains. Nothing is sent to the server here.
     */
    public void commitChanges(boolean hasMore) throws LDAPException {
        if (modificationList != null) {
            for (int i = 0; i < modificationList.size(); i++) {
                if (!(modList.contains(modificationList.get(i))))
                    modList.add(modificationList.get(i));
            }
        }

        modList.size();
    }

    /**
     * Moves every class selected on the right back to the left and keeps the mirror lists in step.
     * It then rebuilds the diff and picks the OK label in the same order as the add handler.
     */
    public void setRemove() {
        String[] listSelection = selectedList.getSelection();

        if (!showNext) {
            okButton.setText("Submit");
        }
        for (int i = 0; i < listSelection.length; i++) {
            availableList.add(listSelection[i]);
            availableClassList.add(listSelection[i]);
            selectedList.remove(listSelection[i]);
            selectedClassList.remove(listSelection[i]);
            setOKButton();
        }

        if (prepareNewAttributeList().length > 0)
            showNext = true;
        else
            showNext = false;

        if (showNext) {
            okButton.setText("Next >>");
        } else {
            okButton.setText("Submit");
        }
        availableClassesLabel.setText("Available Classes (" + availableList.getItemCount() + ") :");
        selectedClassesLabel.setText("Selected Classes (" + selectedList.getItemCount() + ") :");
    }

    /**
     * Moves the named classes back to the left without using the widget selection. SWT
     * List.remove(String) throws when a name is not in selectedList, so every name must currently
     * be selected on the right.
     */
    public void setRemove(String[] objectClassNameList) {

        for (int i = 0; i < objectClassNameList.length; i++) {
            String objectClassName = objectClassNameList[i];
            availableList.add(objectClassName);
            availableClassList.add(objectClassName);
            selectedList.remove(objectClassName);
            selectedClassList.remove(objectClassName);
            setOKButton();
        }

        if (prepareNewAttributeList().length > 0)
            showNext = true;
        else
            showNext = false;

        if (showNext) {
            okButton.setText("Next >>");
        } else {
            okButton.setText("Submit");
        }
        availableClassesLabel.setText("Available Classes (" + availableList.getItemCount() + ") :");
        selectedClassesLabel.setText("Selected Classes (" + selectedList.getItemCount() + ") :");
    }

    /**
     * Runs the same steps as the OK button's Submit branch, passing the caller's hasMore through.
     * Failures are printed and shown in an ErrorDialog.
     */
    public void submitOKButton(boolean hasMore) {
        try {
            for (int i = 0; i < removeList.size(); i++) {
                removeObjectClass(removeList.get(i).toString());
            }
            commitChanges(hasMore);
        } catch (Exception ee) {
            ee.printStackTrace();
            Status status = new Status(IStatus.ERROR, "My Plug-in ID", IStatus.OK, "Status Error Message", ee);
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "JFace Error", ee.getLocalizedMessage(), status);
        }
    }
}
