/*
 * Drives a modal dialog for adding attributes to one LDAP entry, using the schema to check them
 * against the entry's object classes. createObjectList splits the requested attribute names into
 * those the entry's current classes (and their superclasses) already allow and those that need a
 * new object class. For the latter it builds rows pairing each attribute with candidate classes,
 * which createObjectClassTable and createTableItem show in an SWT table. createFinalList and
 * createMainTable then set up the value editor. createModList turns the chosen classes and entered
 * values into LDAP ADD modifications, and commitChanges sends them to the entry's DN in one modify
 * call.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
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

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class AddNewAttribute1
{
    /**
     * Attribute names the user asked to add; must be set before createObjectList or
     * createFinalList runs, since both read its length.
     */
    String[] attributeNames;
    public Shell childShell;
    public TableViewer tableViewer;
    public AdvLdapAttribute advLdapAttribute;
    public Composite composite_4;
    public AdvLdapBrowser currentAdvLdapBrowser;
    public AdvLdapAttribute[] attributeArray;
    /**
     * Requested names that the entry's current object classes already allow, rebuilt by
     * createObjectList and read by createFinalPage2List and createFinalList.
     */
    public ArrayList notInNewList = new ArrayList();
    public ArrayList newRequiredAttributeList = new ArrayList();
    /**
     * Requested names that none of the entry's current object classes allow, so each one needs a
     * new object class; rebuilt by createObjectList.
     */
    public ArrayList notInBeforeList;
    /**
     * Object class table read by createModList; column 1 of each row holds the class chosen for
     * that attribute.
     */
    public Table table_1;
    public Composite composite_1;
    int fontHeight;
    public ArrayList nullList = new ArrayList();
    public boolean next;
    /**
     * Rows shown in the object class table; createObjectClassTable skips null entries and entries
     * whose class string is null or empty.
     */
    AttributeObjectClassDO[] objectClassDOs;
    /**
     * Pending LDAP modifications, rebuilt from scratch on every createModList call and sent by
     * commitChanges.
     */
    private ArrayList modifications;
    /**
     * Distinguished name of the entry that commitChanges modifies.
     */
    private String dn;

    public AddNewAttribute1(Shell shell, AdvLdapBrowser advLdapBrowser, AdvLdapAttribute[] attributeArray, String dn)
    {

        ReadWriteFileSingleton.instance();


        this.modifications = new ArrayList();
        // The dialog is application modal, so the parent shell takes no input while it is open.
        this.childShell = new Shell(shell, SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
        GridLayout thisLayout = new GridLayout();
        thisLayout.horizontalSpacing = 0;
        thisLayout.marginWidth = 0;
        thisLayout.marginHeight = 0;

        this.childShell.setLayout(thisLayout);
        // The icon resource depends on the global browser flag; both branches load through
        // SWTResourceManager from the main app class.
        if (AdvLdapMainApp.browserFlag)
        {
            this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
        }
        else
        {
            this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        }
        this.currentAdvLdapBrowser = advLdapBrowser;
        this.attributeArray = attributeArray;
        this.dn = dn;
        // createContents sets the title and the 620 by 580 size, so the bounds read below for
        // centring already reflect that size.
        this.createContents(this.childShell, this.childShell.getDisplay());

        /* OPEN SHELL IN THE MIDDLE OF SCREEN */
        Monitor primary = shell.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();

        Rectangle rect = this.childShell.getBounds();

        // Centres on the primary monitor, not on the parent shell; for example a 1920 by 1080
        // monitor at origin 0,0 and a 620 by 580 shell give x = (1920 - 620) / 2 = 650 and y =
        // (1080 - 580) / 2 = 250.
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        this.childShell.setLocation(x, y);
        this.childShell.open();
    }

    /**
     * Replaces the items of the given SWT list with the names that start with filterText; a null
     * name array leaves the list unchanged, and null names in it are skipped.
     */
    public void filterList(List objectClassList, String[] objectClassNameList, String filterText)
    {
        if (objectClassNameList != null)
        {
            // Initialize an array to hold the filtered subset
            ArrayList holder = new ArrayList();

            // Get the name from each item in the main list
            for (int i = 0; i < objectClassNameList.length; i++)
            {
                if (objectClassNameList[i] != null)
                {
                    // The prefix is compared against the lower-cased and the upper-cased name, so
                    // it matches only when written all in lower or all in upper case: for
                    // "inetOrgPerson", "inet" and "INET" match but "Inet" does not.
                    if (objectClassNameList[i].toLowerCase().startsWith(filterText) || objectClassNameList[i].toUpperCase().startsWith(filterText))
                    {
                        holder.add(objectClassNameList[i]);
                    }
                }

            }
            String[] tempArray = (String[]) holder.toArray(new String[holder.size()]);
            // Set the filtered items into the list
            objectClassList.setItems(tempArray);

        }
    }

    /**
     * Compares the requested names with what the entry's object classes allow and returns rows
     * pairing each disallowed attribute with schema object classes that could allow it, or null
     * when every requested name is already allowed.
     */
    public AttributeObjectClassDO[] createObjectList()
    {
        // Clear the lists
        this.notInNewList = null;
        this.newRequiredAttributeList = null;
        this.notInBeforeList = null;
        this.notInNewList = new ArrayList();
        this.newRequiredAttributeList = new ArrayList();
        this.notInBeforeList = new ArrayList();

        ArrayList objListNames = new ArrayList();
        ArrayList tempAttribList = new ArrayList();
        // Each objectclass value of the entry, matched without regard to case on the attribute
        // name, becomes a starting class.
        for (int i = 0; i < this.attributeArray.length; i++)
        {
            AdvLdapAttribute myAttribute = this.attributeArray[i];
            if (myAttribute.attribute.equalsIgnoreCase("objectclass"))
            {
                objListNames.add(new StringForList(myAttribute.value));
            }
        }
        ArrayList fullObjList = new ArrayList();
        Iterator objList = objListNames.iterator();
        while (objList.hasNext())
        {
            StringForList tempStr = (StringForList) objList.next();
            if (!fullObjList.contains(tempStr))
            {
                fullObjList.add(tempStr);
            }
            ArrayList parentList = null;
            // The schema's superclass list for each class is merged in, so attributes inherited
            // from parent classes also count as allowed.
            parentList = this.currentAdvLdapBrowser.schemaSingleton.getSuperClassList(tempStr.toString());
            for (int i = 0; i < parentList.size(); i++)
            {
                String currentParent = parentList.get(i).toString();
                if (!fullObjList.contains(currentParent))
                {
                    StringForList newSuperClassList = new StringForList(currentParent);
                    fullObjList.add(newSuperClassList);
                }
            }
        }

        // Collect the optional and required attributes of every object class
        objList = fullObjList.iterator();
        while (objList.hasNext())
        {
            String s = ((StringForList) objList.next()).toString();
            // Optional and required attributes of every class are merged into one deduplicated
            // list; equality is that of StringForList.
            Object[] optionalAttributes = this.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(s, "Optional");
            Object[] requiredAttributes;
            for (int i = 0; i < optionalAttributes.length; i++)
            {
                StringForList attribString = new StringForList(optionalAttributes[i].toString());
                if (!tempAttribList.contains(attribString))
                {
                    tempAttribList.add(attribString);
                }
            }
            requiredAttributes = this.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(s, "Required");
            for (int i = 0; i < requiredAttributes.length; i++)
            {
                StringForList attribString = new StringForList(requiredAttributes[i].toString());
                if (!tempAttribList.contains(attribString))
                {
                    tempAttribList.add(attribString);
                }
            }
        }

        this.notInBeforeList = new ArrayList();
        // First pass: requested names missing from the allowed list go to notInBeforeList.
        for (int i = 0; i < this.attributeNames.length; i++)
        {
            StringForList currentAttribute = new StringForList(this.attributeNames[i]);
            if (!tempAttribList.contains(currentAttribute))
            {
                this.notInBeforeList.add(currentAttribute);
            }
        }
        // Second pass: requested names already allowed go to notInNewList, each only once.
        for (int i = 0; i < this.attributeNames.length; i++)
        {
            StringForList currentAttribute = new StringForList(this.attributeNames[i]);
            if (tempAttribList.contains(currentAttribute))
            {
                if (!this.notInNewList.contains(currentAttribute))
                {
                    this.notInNewList.add(currentAttribute);
                }
            }
        }

        // Null tells the caller that no new object class is needed; the two lists above are still
        // filled.
        if (this.notInBeforeList.size() == 0)
        {
            return null;
        }

        ArrayList finalAttributeObjectClassList = new ArrayList();
        for (int i = 0; i < this.notInBeforeList.size(); i++)
        {
            // The schema returns the object class names for the attribute as one string;
            // createTableItem later splits it on commas into the choices offered.
            String condition = this.currentAdvLdapBrowser.schemaSingleton.getObjectClassNameForAttributes(this.notInBeforeList.get(i).toString());
            AttributeObjectClassDO attributeObjectClassDO = new AttributeObjectClassDO(this.notInBeforeList.get(i).toString(), condition);
            if (!finalAttributeObjectClassList.contains(attributeObjectClassDO))
            {
                finalAttributeObjectClassList.add(attributeObjectClassDO);
            }

        }
        return (AttributeObjectClassDO[]) finalAttributeObjectClassList.toArray(new AttributeObjectClassDO[finalAttributeObjectClassList.size()]);
    }

    /**
     * Sets only the title and fixed size; the caller reads the shell bounds right after this for
     * centring.
     */
    protected void createContents(Shell container, Display display)
    {
        /* MAIN WINDOW */
        this.childShell.setText("Add New Attributes");
        this.childShell.setSize(620, 580);
    }

    /**
     * Adds one table row per usable entry of objectClassDOs, in array order, each built by
     * createTableItem.
     */
    public void createObjectClassTable(Table attributes_Table)
    {

        if (this.objectClassDOs != null)
        {
            for (int i = 0; i < this.objectClassDOs.length; i++)
            {
                if (this.objectClassDOs[i] != null)
                {
                    if (this.objectClassDOs[i].objectClassString != null)
                    {
                        if (!this.objectClassDOs[i].objectClassString.equals(""))
                        {
                            //Initialize table items using the array of standard objects
                            TableItem item = new TableItem(attributes_Table, SWT.NONE);
                            createTableItem(attributes_Table, item, this.objectClassDOs[i]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a resize listener so the column widths are recomputed each time the container
     * changes size.
     */
    public void setTableColumnWidth(final Composite container, final Table attributes_Table)
    {

        container.addControlListener(new ControlAdapter()
        {
            public void controlResized(ControlEvent e)
            {
                controlResized2(container, attributes_Table);


            }
        });
    }

    /**
     * Fits the three columns to the container's client area minus the table trim, then sizes the
     * table to the full client area.
     */
    public void controlResized2(Composite container, Table attributes_Table)
    {
        Rectangle area = container.getClientArea();
        Point preferredSize = attributes_Table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        int width = area.width - attributes_Table.computeTrim(0, 0, 0, 0).width;
        int height = area.height;
        attributes_Table.getHeaderHeight();
        Point oldSize = attributes_Table.getSize();
        // Split the available width 40% / 47% / rest between the three columns
        attributes_Table.getColumn(0).setWidth(width * 40 / 100);
        attributes_Table.getColumn(1).setWidth(width * 47 / 100);
        attributes_Table.getColumn(2).setWidth(width - attributes_Table.getColumn(0).getWidth() - attributes_Table.getColumn(1).getWidth());
        attributes_Table.setSize(area.width, area.height);
    }

    /**
     * Fills one row: a read-only attribute name, the object class choice, and a Remove link, each
     * placed over its cell by a TableEditor.
     */
    public void createTableItem(Table table, TableItem item, AttributeObjectClassDO attributeObjectClassDO)
    {
        TableEditor editor = new TableEditor(table);

        Text attribText = new Text(table, SWT.NONE);
        editor.grabHorizontal = true;
        editor.setEditor(attribText, item, 0);
        attribText.setText(attributeObjectClassDO.attributeName);
        attribText.setEditable(false);
        attribText.setBackground(attribText.getParent().getBackground());
        // The cell text is set as well as the editor widget because other methods read the row
        // through TableItem.getText.
        item.setText(0, attribText.getText());

        TableEditor editor1 = new TableEditor(table);
        //Use a combo when the objectclass string holds more than one class
        String[] items = null;

        String initString = attributeObjectClassDO.objectClassString;

        if (initString != null)
        {
            // More than one comma-separated class gives a combo; a single class gives read-only
            // text.
            items = attributeObjectClassDO.objectClassString.split(",");
        }
        if ((items != null) && (items.length > 1))
        {
            final CCombo combo = new CCombo(table, SWT.NONE);
            if (initString != null)
            {
                combo.setItems(items);
            }
            combo.setBackground(combo.getParent().getBackground());
            // The row is stored on the combo so the selection listener can find which row to
            // update.
            combo.setData("Item", item);

            //Select the first item.
            combo.select(0);
            // The first class is preselected and copied into column 1, so createModList and
            // createFinalList see a class even if the user never opens the combo.
            item.setText(1, combo.getText());
            editor1.grabHorizontal = true;
            editor1.setEditor(combo, item, 1);
            // The combo is shown in red until the user picks a class; the listener then restores
            // the default colour and writes the pick into column 1.
            combo.setForeground(SWTResourceManager.getColor(255, 0, 0));
            combo.addSelectionListener(new SelectionAdapter()
            {
                public void widgetSelected(SelectionEvent event)
                {
                    CCombo combo = (CCombo) event.widget;
                    combo.setForeground(null);
                    TableItem item = (TableItem) combo.getData("Item");
                    item.setText(1, combo.getText());
                }
            });
        }
        else
        {
            Text objClassText = new Text(table, SWT.NONE);

            editor1.grabHorizontal = true;
            editor1.setEditor(objClassText, item, 1);
            // createObjectClassTable never passes a null or empty class string, so this text is
            // always set from a real value there.
            objClassText.setText(attributeObjectClassDO.objectClassString);
            objClassText.setEditable(false);
            objClassText.setBackground(objClassText.getParent().getBackground());
            item.setText(1, objClassText.getText());
        }

        TableEditor linkEditor = new TableEditor(table);
        final Link link = new Link(table, SWT.RIGHT);
        link.setLocation(5, 1);
        link.setText("<a href=\"\">Remove</a>");
        // The link keeps its row under the "Link" data key, and its selection handler is given
        // this dialog instance.
        link.setData("Link", item);
        link.addSelectionListener(new AddNewAttribute1Closure3(this));
        linkEditor.horizontalAlignment = SWT.CENTER;
        linkEditor.grabHorizontal = true;
        linkEditor.setEditor(link, item, 2);
        link.setBackground(link.getParent().getBackground());
    }

    /**
     * Builds one required entry per allowed requested name, with no value and its type from the
     * browser, sorted by AdvLdapAttribute's natural order.
     */
    public AdvLdapAttribute[] createFinalPage2List()
    {
        ArrayList unMatchedAttributes = new ArrayList();
        for (int i = 0; i < this.notInNewList.size(); i++)
        {
            String currentAttribute = this.notInNewList.get(i).toString();
            AdvLdapAttribute newAttribute = new AdvLdapAttribute(currentAttribute, null, true, this.currentAdvLdapBrowser.getAttributeType(currentAttribute), null, 0);
            unMatchedAttributes.add(newAttribute);
        }
        AdvLdapAttribute[] thisAttributeObjects = (AdvLdapAttribute[]) unMatchedAttributes.toArray(new AdvLdapAttribute[unMatchedAttributes.size()]);
        Arrays.sort(thisAttributeObjects);
        return thisAttributeObjects;
    }

    /**
     * Rebuilds the modification list and throws a CONSTRAINT_VIOLATION LDAPException listing every
     * attribute that still lacks a value; call it before commitChanges.
     */
    public void createModList(boolean changeObjectclass) throws LDAPException
    {
        this.modifications = null;
        this.modifications = new ArrayList();
        String s = "";
        boolean myRequired = false;
        // When the object classes are not being changed, each distinct class chosen in column 1 of
        // table_1 becomes an objectclass ADD, placed ahead of the attribute ADDs.
        if (changeObjectclass == false)
        {
            TableItem[] items = this.table_1.getItems();
            if ((changeObjectclass == false) && (items != null))
            {
                ArrayList userChosenObjectClassList = new ArrayList();
                for (int i = 0; i < items.length; i++)
                {
                    StringForList userChosenObjectClassString = new StringForList(items[i].getText(1));
                    if (!userChosenObjectClassList.contains(userChosenObjectClassString))
                    {
                        userChosenObjectClassList.add(userChosenObjectClassString);
                    }
                }
                for (int i = 0; i < userChosenObjectClassList.size(); i++)
                {
                    LDAPAttribute objectClassAttribute = new LDAPAttribute("objectclass", userChosenObjectClassList.get(i).toString());
                    LDAPModification mod = new LDAPModification(LDAPModification.ADD, objectClassAttribute);
                    this.modifications.add(mod);
                }
            }
        }
        // The viewer input must be the AdvLdapAttribute array given to it, since it is cast
        // straight to that type.
        AdvLdapAttribute[] thisAttributeObjects = (AdvLdapAttribute[]) this.tableViewer.getInput();

        for (int i = 0; i < thisAttributeObjects.length; i++)
        {
            AdvLdapAttribute myAttribute = thisAttributeObjects[i];
            // A null or empty value adds a "Please provide value" line to the message and marks
            // the set as incomplete, but the loop goes on so one exception reports every missing
            // attribute.
            if (myAttribute.value != null)
            {
                if (myAttribute.value.equals(""))
                {
                    s += "\n Please provide value for attribute:" + myAttribute.attribute;
                    myRequired = true;
                }
                else
                {
                    // Set attribute mod
                    LDAPAttribute Modattribute = null;
                    // Attributes with a binary editor are sent as their byte value; if that is
                    // null, no modification is built and the attribute is reported as missing even
                    // though its text value is set.
                    if (CreateAttributeList.checkForBinaryEditors(myAttribute))
                    {
                        if (myAttribute.binaryValue != null)
                        {
                            Modattribute = new LDAPAttribute(myAttribute.attribute, (byte[]) myAttribute.binaryValue);
                        }
                    }
                    else
                    {
                        Modattribute = new LDAPAttribute(myAttribute.attribute, myAttribute.value);
                    }

                    if (Modattribute != null)
                    {
                        LDAPModification mod = new LDAPModification(LDAPModification.ADD, Modattribute);
                        this.modifications.add(mod);
                    }
                    else
                    {
                        s += "\n Please provide value for attribute:" + myAttribute.attribute;
                        myRequired = true;
                    }
                }
            }
            else
            {
                s += "\n Please provide value for attribute:" + myAttribute.attribute;
                myRequired = true;
            }
        }
        // The exception is thrown after the loop, so at that point modifications still holds the
        // ADDs built for the attributes that were complete.
        if (myRequired == true)
        {
            throw new LDAPException(s, LDAPException.CONSTRAINT_VIOLATION, "");
        }
    }

    /**
     * Builds the full attribute list for the value editor: required attributes of the chosen
     * classes, then the allowed and disallowed requested names, then any requested name still
     * absent, sorted at the end.
     */
    public AdvLdapAttribute[] createFinalList(final Table objectClass_table)
    {
        // Combined, unique list of attribute names
        ArrayList allEditorAttribList = new ArrayList();

        // AdvLdapAttribute objects built from the names above
        ArrayList allCombinedAttribList = new ArrayList();

        // iterate over objectclass table adding the required attribute list for each class
        TableItem[] items = objectClass_table.getItems();

        for (int i = 0; i < items.length; i++)
        {
            String s = items[i].getText(1);
            // Rows with an empty class in column 1 add no required attributes.
            if (!s.equals(""))
            {
                this.getObjectClassRequiredAttributes(allEditorAttribList, s);
            }
        }

        //      Add every attribute in the notinnew list
        for (int i = 0; i < this.notInNewList.size(); i++)
        {
            if (!allEditorAttribList.contains(this.notInNewList.get(i)))
            {
                allEditorAttribList.add(this.notInNewList.get(i));
            }

        }

        //Add every attribute in the notinnew list again, checking for uniqueness
        for (int i = 0; i < this.notInNewList.size(); i++)
        {
            if (!allEditorAttribList.contains(this.notInNewList.get(i)))
            {
                allEditorAttribList.add(this.notInNewList.get(i));
            }

        }

        // loop through array list adding every attribute not found to array list
        for (int i = 0; i < this.notInBeforeList.size(); i++)
        {
            if (!allEditorAttribList.contains(this.notInBeforeList.get(i)))
            {
                allEditorAttribList.add(this.notInBeforeList.get(i));
            }
        }


        for (int i = 0; i < allEditorAttribList.size(); i++)
        {
            String currentAttribute = allEditorAttribList.get(i).toString();
            // Every merged name becomes an entry flagged required, with its type from the browser
            // and no data yet.
            AdvLdapAttribute aa = new AdvLdapAttribute(currentAttribute, null, true, this.currentAdvLdapBrowser.getAttributeType(currentAttribute), null, 0);
            allCombinedAttribList.add(aa);
        }

        // Remove attributes that have values and already exist in the main table

        Iterator itr = allCombinedAttribList.iterator();
        while (itr.hasNext())
        {
            AdvLdapAttribute myAttribute = (AdvLdapAttribute) itr.next();
            // Only entries carrying a value or binary value are checked; those whose name matches,
            // ignoring case, an attribute already on the entry are dropped.
            if ((myAttribute.value != null) || (myAttribute.binaryValue != null))
            {
                // Find attribute in main table
                for (int i = 0; i < this.attributeArray.length; i++)
                {
                    AdvLdapAttribute att = this.attributeArray[i];
                    if (myAttribute.attribute.equalsIgnoreCase(att.attribute))
                    {
                        itr.remove();
                    }
                }
            }
        }

        // Add any attributes not already in the list
        for (int i = 0; i < this.attributeNames.length; i++)
        {
            String initAttribute = this.attributeNames[i];
            boolean initMatchFound = false;
            Iterator finalItr = allCombinedAttribList.iterator();
            while (finalItr.hasNext())
            {
                AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) finalItr.next();
                if (advLdapAttribute.attribute.equals(initAttribute))
                {
                    initMatchFound = true;
                    break;
                }
            }
            if (initMatchFound == false)
            {
                allCombinedAttribList.add(new AdvLdapAttribute(initAttribute, null, true, this.currentAdvLdapBrowser.getAttributeType(initAttribute), null, 0));
            }
        }


        AdvLdapAttribute[] fullAvAttributeObjects = (AdvLdapAttribute[]) allCombinedAttribList.toArray(new AdvLdapAttribute[allCombinedAttribList.size()]);
        // Sorting uses AdvLdapAttribute's natural order, so insertion order does not reach the
        // returned array.
        Arrays.sort(fullAvAttributeObjects);
        return fullAvAttributeObjects;
    }

    /**
     * Appends the schema's required attributes for class s to the given list, skipping ones
     * already present by StringForList equality.
     */
    public void getObjectClassRequiredAttributes(ArrayList allEditorAttribList, String s)
    {
        Object[] requiredAttributes = this.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(s, "Required");
        for (int i = 0; i < requiredAttributes.length; i++)
        {
            StringForList myList = new StringForList(requiredAttributes[i].toString());
            if (!allEditorAttribList.contains(myList))
            {
                allEditorAttribList.add(myList);
            }
        }
    }

    /**
     * Sets up the five columns of the value editor on the given viewer; only the Value column gets
     * editing support.
     */
    public void createMainTable(TableViewer newViewer)
    {
        MainTableCellModifier cellModifier = new MainTableCellModifier();

        // The height of the table's first font is kept in fontHeight for other code to use.
        fontHeight = newViewer.getTable().getFont().getFontData()[0].getHeight();
        newViewer.addDoubleClickListener(new AddNewAttribute1Closure4(this));

        newViewer.setContentProvider(new MainContentProvider());

        /* COLUMN: attribute NAME */
        final TableViewerColumn col = new TableViewerColumn(newViewer, SWT.NONE);
        col.getColumn().setText("Attribute Type");
        col.getColumn().setMoveable(true);
        col.setLabelProvider(new AddNewAttribute1Closure5(this));

        // The column sorter object is created and not stored.
        new AddNewAttribute1Closure6(this, newViewer, col);

        /* COLUMN: value */
        final TableViewerColumn col2 = new TableViewerColumn(newViewer, SWT.NONE);
        col2.getColumn().setText("Value");
        col2.getColumn().setMoveable(true);
        col2.setLabelProvider(new AddNewAttribute1Closure7(this));
        col2.setEditingSupport(new AddNewAttribute1Closure8(this, newViewer, currentAdvLdapBrowser));

        new AddNewAttribute1Closure9(this, newViewer, col2);

        /* COLUMN: type/editor */
        final TableViewerColumn col4 = new TableViewerColumn(newViewer, SWT.NONE);
        col4.getColumn().setText("Type/Editor");
        col4.getColumn().setMoveable(true);
        // Type/Editor shows the attribute type string and sorts on it without regard to case.
        col4.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object p)
            {
                return ((AdvLdapAttribute) p).attributeType;
            }

        });

        new ColumnViewerSorter(newViewer, col4)
        {
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                AdvLdapAttribute a1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute a2 = (AdvLdapAttribute) e2;
                return a1.attributeType.compareToIgnoreCase(a2.attributeType);
            }
        };
        /* COLUMN: size */
        final TableViewerColumn col5 = new TableViewerColumn(newViewer, SWT.NONE);
        col5.getColumn().setText("Size");
        col5.getColumn().setMoveable(true);
        col5.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object p)
            {
                // Size is shown as a decimal number and sorted numerically, so 10 comes after 9
                // rather than before it as plain text would.
                return new Integer(((AdvLdapAttribute) p).size).toString();
            }

        });
        new ColumnViewerSorter(newViewer, col5)
        {
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                AdvLdapAttribute a1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute a2 = (AdvLdapAttribute) e2;
                return new Integer(a1.size).compareTo(new Integer(a2.size));
            }
        };

        /* COLUMN: required */
        final TableViewerColumn col6 = new TableViewerColumn(newViewer, SWT.NONE);
        col6.getColumn().setText("Required");
        col6.getColumn().setMoveable(true);
        col6.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object p)
            {
                // Required shows Y or N; sorting compares the booleans, so in ascending order N
                // rows come before Y rows.
                if (((AdvLdapAttribute) p).required == true)
                {
                    return "Y";
                }

                return "N";
            }
        });
        new ColumnViewerSorter(newViewer, col6)
        {
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                AdvLdapAttribute a1 = (AdvLdapAttribute) e1;
                AdvLdapAttribute a2 = (AdvLdapAttribute) e2;
                return new Boolean(a1.required).compareTo(new Boolean(a2.required));
            }
        };
    }


    /**
     * Sends every pending modification in one modify call on dn; an empty list sends nothing, and
     * a failure from the connection reaches the caller as LDAPException.
     */
    public void commitChanges() throws LDAPException
    {
        // Now commit changes
        if (this.modifications.size() > 0)
        {
            LDAPModification[] mods = new LDAPModification[this.modifications.size()];
            mods = (LDAPModification[]) this.modifications.toArray(mods);
            this.currentAdvLdapBrowser.conn.modify(this.dn, mods);
        }
    }

    /**
     * Drops list references and disposes the widgets, then the shell; composite_4, table_1 and
     * composite_1 must be non-null, and a second call fails because childShell is null after the
     * first.
     */
    public void close()
    {
        notInNewList = null;
        newRequiredAttributeList = null;
        notInBeforeList = null;

        nullList = null;
        modifications = null;
        attributeNames = null;
        this.composite_4.dispose();
        this.table_1.dispose();
        this.tableViewer = null;
        this.composite_1.dispose();
        this.objectClassDOs = null;

        // The shell is closed before it is disposed, and the reference is cleared so it is not
        // used after disposal.
        this.childShell.close();
        this.childShell.dispose();
        this.childShell = null;
    }
}
