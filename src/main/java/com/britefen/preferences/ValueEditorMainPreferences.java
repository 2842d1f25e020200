/*
 * Builds the preferences dialog for value editors and fills table viewers with editor entries. The
 * constructor first copies the configured attribute and syntax editor maps into this object's
 * working maps. It then builds a resizable shell that holds a sash with a left pane and an empty
 * right pane, a separator, and a four-column button row. createAttributeTable and
 * createSyntaxTable each give a TableViewer three sortable columns read from EditorDescription,
 * and a double-click opens an AttributeEditor on the row. closeAll drops the working maps, so the
 * listener classes call it just before they close childShell.
 */
package com.britefen.preferences;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.attributes.AttributeEditor;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.swtdesigner.SWTResourceManager;

import java.util.HashMap;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Class that display and manage the value editor lists.
 *
 *
 */
public class ValueEditorMainPreferences
{
    /**
     * Dialog shell created in the constructor; the closing listeners call close() on it, and it is
     * the parent passed to every AttributeEditor opened from a table.
     */
    public Shell childShell;
    public Shell parentShell;
    public Button cancelButton;
    public Button helpButton;
    public Button okButton;
    public Button restoreDefault;

    public Composite composite;
    private Composite buttonComposite;

    public SashForm sashForm;
    public Composite composite_2;

    /**
     * Shared settings holder; the maps copied in the constructor and the confirmation flags are
     * read from and written to its static preferences field.
     */
    public ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();

    public boolean applied;
    public TreeItem confirmationTreeItem;

    public static String CREATE_ATTRIBUTE_SCREEN = "createAttributesPreferences";
    public static String CREATE_VALUE_EDITORS_SCREEN = "createValueEditors";
    public static String CREATE_RENAMEENTRY_SCREEN = "createRenameEntry";
    public static String CREATE_CONFIRMATION_SCREEN = "createConfirmation";
    public static String CREATE_STARTUP_SCREEN = "createStartupElement";
    public static String CREATE_TEST_CONNECTIONSCREEN = "createTestConnectionElement";
    public static String CREATE_GENERAL_SCREEN = "createGeneralTab";

    public TreeItem attributeTreeItem;
    public TreeItem renameEntryTreeItem;
    public TreeItem generalTreeItem;
    public TreeItem testConnectionTreeItem;
    public TreeItem startupTreeItem;
    public AdvLdapBrowser currentAdvLdapBrowser1;

    // Working copies of the editor maps
    public HashMap attributeEditorMap = new HashMap();
    /**
     * Working copies keyed by the same strings as the configured maps, holding new
     * EditorDescription objects, so changes made through these entries do not reach the original
     * description objects.
     */
    public HashMap syntaxEditorMap = new HashMap();

    /**
     * Create the dialog.
     */
    public ValueEditorMainPreferences(Shell parent, AdvLdapBrowser advLdapBrowser)
    {
        // work on copies of the configured editor maps
        copyMap(ReadWriteFileSingleton.preferences.attributeEditors, this.attributeEditorMap);
        // The copies are made before any widget exists, so both working maps are filled before the
        // table methods can be used; copyMap adds to the maps already created in the field
        // initialisers.
        copyMap(ReadWriteFileSingleton.preferences.syntaxEditors, this.syntaxEditorMap);


        // DIALOG_TRIM gives the title bar and close box, and RESIZE lets the user resize the
        // dialog, which fires the resize listener set up by setTableColumnHeight.
        Shell shell = new Shell(parent, SWT.DIALOG_TRIM  | SWT.RESIZE);
        shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configuration_16x16.gif"));

        currentAdvLdapBrowser1 = advLdapBrowser;

        this.parentShell = parent;
        shell.setLayout(new FillLayout());

        // Create the contents.
        this.childShell = shell;
        // Sets the title and the 710x530 size before any child widget is added to the shell.
        createContents(childShell, childShell.getDisplay());

        // The shell uses FillLayout, so this composite fills the whole client area, and all later
        // parts are placed in it by FormLayout offsets from its edges.
        composite_2 = new Composite(childShell, SWT.CENTER);
        composite_2.setLayout(new FormLayout());


        Label separator = new Label(composite_2, SWT.SEPARATOR | SWT.HORIZONTAL);
        FormData fdLabel = new FormData();
        // FormAttachment(100, -n) means n pixels above the bottom edge, so the separator takes the
        // 5-pixel band from 48 to 43 pixels above the bottom.
        fdLabel.bottom = new FormAttachment(100, -43);
        fdLabel.top = new FormAttachment(100, -48);
        fdLabel.right = new FormAttachment(100, 0);
        fdLabel.left = new FormAttachment(0, 0);
        separator.setLayoutData(fdLabel);
        separator.setText("");

        // Create the SashForm that will contain the right-hand panes.
        sashForm = new SashForm(composite_2, SWT.NONE);
        FormData fdComposite = new FormData();


        // The sash stops 53 pixels above the bottom, 5 pixels above the separator's top at 48, and
        // keeps a 5-pixel gap on the right.
        fdComposite.bottom = new FormAttachment(100, -53);
        fdComposite.top = new FormAttachment(0, 0);
        fdComposite.right = new FormAttachment(100, -5);
        fdComposite.left = new FormAttachment(0, 0);
        sashForm.setLayoutData(fdComposite);

        // Create the left pane.
        composite = new Composite(sashForm, SWT.NONE);

        // Create the right pane.
        new Composite(sashForm, SWT.NONE);

        // Create the button pane.
        buttonComposite = new Composite(composite_2, SWT.NONE);
        GridLayout gl_composite_2 = new GridLayout();
        gl_composite_2.numColumns = 4;
        buttonComposite.setLayout(gl_composite_2);
        FormData fdCompositeb = new FormData();
        // The button row spans 38 to 5 pixels above the bottom, below the separator, which ends at
        // 43, leaving a 5-pixel gap.
        fdCompositeb.bottom = new FormAttachment(100, -5);
        fdCompositeb.top = new FormAttachment(100, -38);;
        fdCompositeb.right = new FormAttachment(100, 0);
        fdCompositeb.left = new FormAttachment(0, 0);
        buttonComposite.setLayoutData(fdCompositeb);

        // Must run after both sash children exist, because SWT's SashForm.setWeights needs exactly
        // one weight per child; 164:607 gives the left pane about 164/771, roughly 21%, of the
        // width.
        sashForm.setWeights(new int[] {164, 607});
    }

    /**
     * Create contents of the dialog.
     * @param shell
     */
    protected void createContents(Shell shell, Display display)
    {
        shell.setText("Preferences");
        shell.setSize(710, 530);
    }


    /**
     * Method that sets the table column height.
     * @param composite
     * @param table
     */
    public void setTableColumnHeight(Composite composite, Table table)
    {
        // The widths are recomputed on every resize of the composite, so the three columns always
        // share the table's current inner width.
        composite.addControlListener(new ControlAdapter()
        {
            public void controlResized(ControlEvent e)
            {
                Rectangle area = composite.getClientArea();
                Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                // The table trim (borders and scroll bar) is subtracted so that the column widths
                // sum to the space inside the table.
                int width = area.width - table.computeTrim(0, 0, 0, 0).width;
                int columnHeight = preferredSize.y;
                int height = area.height;

                table.getHeaderHeight();
                // Split the available width 35% / 40% / rest over the three columns
                Point size = table.getSize();
                // When the table is wider than the composite's client area, it is also shrunk to
                // that area after the columns are set.
                if (size.x > area.width)
                {
                    // Integer division leaves the remainder to column 2: for width 501, the
                    // columns get 175, 200 and 126.
                    table.getColumn(0).setWidth(width*35/100);
                    table.getColumn(1).setWidth(width*40/100);
                    table.getColumn(2).setWidth(width-table.getColumn(0).getWidth()-
                        table.getColumn(1).getWidth());
                    table.setSize(area.width, area.height);
                    table.setSize(area.width, area.height);
                }
                else
                {
                    table.getColumn(0).setWidth(width*35/100);
                    table.getColumn(1).setWidth(width*40/100);
                    table.getColumn(2).setWidth(width-table.getColumn(0).getWidth()-
                        table.getColumn(1).getWidth());
                }
            }
        });
    }

    /**
     * Method that create and populate the value editors table.
     * @param viewer
     */
    public void createAttributeTable(TableViewer viewer)
    {
    	// Edit command table/attributes
    	viewer.addDoubleClickListener(new IDoubleClickListener()
	    {
			public void doubleClick(DoubleClickEvent event)
			{
				// Only the first selected row is edited; the string "attribute" is what tells this
				// editor apart from the one opened by the syntax table.
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				EditorDescription editorDescription = (EditorDescription)selection.getFirstElement();
				new AttributeEditor(childShell, viewer, editorDescription, "attribute", currentAdvLdapBrowser1);
			}
		});

        TableViewerColumn column;

        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Attribute");
        column.getColumn().setMoveable(true);
        // This column shows the description's syntax field under the heading "Attribute".
        column.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                EditorDescription description = (EditorDescription)element;
                return description.syntax;
            }
        });

        // The sorter is attached to the column and compares the syntax fields ignoring case; a
        // null syntax in the first element would throw NullPointerException.
        new ColumnViewerSorter(viewer, column)
        {
            @Override
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                EditorDescription description1 = (EditorDescription)e1;
                EditorDescription description2 = (EditorDescription)e2;
                return description1.syntax.compareToIgnoreCase(description2.syntax);
            }
        };


        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Description");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                EditorDescription description = (EditorDescription)element;
                return description.description;
            }
        });

        // Sorts rows by description text, ignoring case, so "abc" and "ABC" compare as equal.
        new ColumnViewerSorter(viewer, column)
        {
            @Override
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                EditorDescription description1 = (EditorDescription)e1;
                EditorDescription description2 = (EditorDescription)e2;
                return description1.description.compareToIgnoreCase(description2.description);
            }
        };

        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Value Editor");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                EditorDescription description = (EditorDescription)element;
                return description.valueEditors;
            }
        });

        // Sorts rows by the value editor name, ignoring case.
        new ColumnViewerSorter(viewer, column)
        {
            @Override
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                EditorDescription description1 = (EditorDescription)e1;
                EditorDescription description2 = (EditorDescription)e2;
                return description1.valueEditors.compareToIgnoreCase(description2.valueEditors);
            }
        };
    }

    /**
     * Method that create and populate the value editors table.
     * @param viewer
     */
    public void createSyntaxTable(TableViewer viewer)
    {
    	// Edit command table/syntax
    	viewer.addDoubleClickListener(new IDoubleClickListener()
	    {
			public void doubleClick(DoubleClickEvent event)
			{
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				EditorDescription editorDescription = (EditorDescription)selection.getFirstElement();
				// Same as the attribute table's handler, except that "syntax" is passed so the
				// editor works on a syntax entry.
				new AttributeEditor(childShell, viewer, editorDescription, "syntax", currentAdvLdapBrowser1);
			}
		});

        TableViewerColumn column;

        // The syntax table uses the same three EditorDescription fields as the attribute table;
        // only the first heading and the mode string differ.
        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Syntax ID");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                EditorDescription description = (EditorDescription)element;
                return description.syntax;
            }
        });

        new ColumnViewerSorter(viewer, column)
        {
            @Override
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                EditorDescription description1 = (EditorDescription)e1;
                EditorDescription description2 = (EditorDescription)e2;
                return description1.syntax.compareToIgnoreCase(description2.syntax);
            }
        };


        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Description");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                EditorDescription description = (EditorDescription)element;
                return description.description;
            }
        });

        new ColumnViewerSorter(viewer, column)
        {
            @Override
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                EditorDescription description1 = (EditorDescription)e1;
                EditorDescription description2 = (EditorDescription)e2;
                return description1.description.compareToIgnoreCase(description2.description);
            }
        };

        column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText("Value Editor");
        column.getColumn().setMoveable(true);
        column.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                EditorDescription description = (EditorDescription)element;
                return description.valueEditors;
            }
        });

        new ColumnViewerSorter(viewer, column)
        {
            @Override
            protected int doCompare(Viewer viewer, Object e1, Object e2)
            {
                EditorDescription description1 = (EditorDescription)e1;
                EditorDescription description2 = (EditorDescription)e2;
                return description1.valueEditors.compareToIgnoreCase(description2.valueEditors);
            }
        };
    }

    /**
     * Method that clear up the Hash tables.
     */
    public void closeAll()
    {
        // After this, both maps are null, so calling copyMap with them as the target, or reading
        // them, throws NullPointerException; the closing listeners call this right before closing
        // childShell.
        attributeEditorMap = null;
        syntaxEditorMap = null;
    }

    /**
     * Method that copies a map into another map.
     * @param from
     * @param to
     */
    public void copyMap(HashMap from, HashMap to)
    {
        // Entries already in the target under the same key are replaced, and a null source map
        // throws NullPointerException.
        for (Object keyObject : from.keySet())
        {
            String key = keyObject.toString();
            EditorDescription editorDescription = (EditorDescription)from.get(key);
            // Each value is rebuilt from its four fields into a new EditorDescription, so the
            // target never shares description objects with the source.
            to.put(key, new EditorDescription(editorDescription.description, editorDescription.syntax, editorDescription.valueEditors, editorDescription.custom));
        }
    }
}
