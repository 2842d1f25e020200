/*
 * Builds and opens a modal dialog that lets the user choose a different value editor for one
 * existing table entry, keyed either by an attribute name or by a syntax OID. All the work happens
 * in the constructor: it sizes the shell through createContents, lays out fixed-pixel FormLayout
 * widgets, fills the value editor combo from ReadWriteFileSingleton.valueEditors, centres the
 * shell on the primary monitor and opens it. When OK is pressed with a changed choice, the
 * EditorDescription already shown in the table is changed in place, its row is refreshed and the
 * preferences map is updated. The type string "attribute" selects the attribute branches, and any
 * other value selects the syntax branches.
 */
package com.britefen.editors.attributes;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AttributeEditor
{
    /**
     * Kept as a field because the OK listener reads its text after the constructor has returned.
     */
    Combo valueEditorCombo;
    public Shell childShell;
    public TableViewer tableViewer;
    public EditorDescription editorDescription;
    /**
     * Holds "attribute" for attribute entries; any other string makes the dialog treat the entry
     * as a syntax OID entry.
     */
    public String         type1;

    public AttributeEditor(
        final Shell shell,
        TableViewer tableViewer,
        EditorDescription editorDesc,
        String type,
        final AdvLdapBrowser currentAdvLdapBrowser
    )
    {
        // The local final variable shadows the field so the anonymous listeners below can capture
        // it, and APPLICATION_MODAL blocks input to the other windows while the dialog is open.
        final Shell childShell = new Shell( shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL );
        this.childShell = childShell;
        this.tableViewer = tableViewer;
        this.editorDescription = editorDesc;
        // Sets the fill layout, title and fixed size before the composite is added, so the
        // composite fills the shell and the bounds read for centring are already final.
        createContents( childShell, childShell.getDisplay() );
        this.type1 = type;
        Composite composite = new Composite( childShell, SWT.NONE );
        FormLayout formLayout = new FormLayout();
        composite.setLayout( formLayout );

        // Attribute or syntax OID label
        Label label = new Label( composite, SWT.NONE );
        FormData labelFormData = new FormData();
        // FormAttachment(0, n) means 0% of the parent plus n pixels, so each of these is an
        // absolute offset; this label spans x 10–75 and y 15–28.
        labelFormData.bottom = new FormAttachment( 0, 28 );
        labelFormData.top = new FormAttachment( 0, 15 );
        labelFormData.right = new FormAttachment( 0, 75 );
        labelFormData.left = new FormAttachment( 0, 10 );
        label.setLayoutData( labelFormData );
        // Value Editor label
        Label valueeditorlabel = new Label( composite, SWT.NONE );
        FormData valueeditorlabelFormData = new FormData();
        valueeditorlabelFormData.bottom = new FormAttachment( 0, 50 );
        valueeditorlabelFormData.top = new FormAttachment( 0, 38 );
        valueeditorlabelFormData.right = new FormAttachment( 0, 75 );
        valueeditorlabelFormData.left = new FormAttachment( 0, 10 );
        valueeditorlabel.setLayoutData( valueeditorlabelFormData );
        valueeditorlabel.setText( "Value Editor:" );

        // A null type would throw NullPointerException here.
        if ( this.type1.equals( "attribute" ) )
        {
            label.setText( "Attribute:" );
            // The combo is disabled because the entry's key may not be changed in this dialog; it
            // lists the schema's attributes, and its text is set from editorDesc.syntax, which
            // holds the key for both kinds of entry.
            Combo combo = new Combo( composite, SWT.BORDER );
            combo.setEnabled( false );
            FormData comboFormData = new FormData();
            comboFormData.top = new FormAttachment( 0, 10 );
            comboFormData.bottom = new FormAttachment( 0, 30 );
            comboFormData.right = new FormAttachment( 0, 283 );
            comboFormData.left = new FormAttachment( 0, 80 );
            combo.setLayoutData( comboFormData );
            String[] items = currentAdvLdapBrowser.schemaSingleton.getAttributeList();
            combo.setItems( items );
            combo.setText( editorDesc.syntax );
        }
        else
        {
            label.setText( "Syntax OID:" );
            Text syntaxOIDtext = new Text( composite, SWT.BORDER );
            syntaxOIDtext.setEnabled( false );
            FormData syntaxOIDTextFormData = new FormData();
            syntaxOIDTextFormData.top = new FormAttachment( 0, 10 );
            syntaxOIDTextFormData.bottom = new FormAttachment( 0, 30 );
            syntaxOIDTextFormData.right = new FormAttachment( 0, 283 );
            syntaxOIDTextFormData.left = new FormAttachment( 0, 80 );
            syntaxOIDtext.setLayoutData( syntaxOIDTextFormData );
            syntaxOIDtext.setText( editorDesc.syntax );
        }

        // On a READ_ONLY combo, setText only takes effect when the text matches one of the items,
        // so a stored value editor that is not in the list leaves the combo without a selection.
        valueEditorCombo = new Combo( composite, SWT.READ_ONLY );
        FormData valueEditorComboFormData = new FormData();
        valueEditorComboFormData.top = new FormAttachment( 0, 34 );
        valueEditorComboFormData.bottom = new FormAttachment( 0, 55 );
        // Both edges hang off the label's right side: with the label ending at 75, the combo spans
        // 80–283 and lines up with the key field above it.
        valueEditorComboFormData.right = new FormAttachment( valueeditorlabel, 208, SWT.RIGHT );
        valueEditorComboFormData.left = new FormAttachment( valueeditorlabel, 5, SWT.RIGHT );
        valueEditorCombo.setLayoutData( valueEditorComboFormData );
        valueEditorCombo.setItems( ReadWriteFileSingleton.valueEditors );
        valueEditorCombo.setText( editorDesc.valueEditors );

        Button cancel = new Button( composite, SWT.NONE );
        cancel.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent event )
            {
                childShell.close();
            }
        } );
        FormData cancelFormData = new FormData();
        // Makes Cancel 63 pixels wide and right-aligned with the value editor combo, which gives
        // 220–283.
        cancelFormData.left = new FormAttachment( valueEditorCombo, -63, SWT.RIGHT );
        cancelFormData.right = new FormAttachment( valueEditorCombo, 0, SWT.RIGHT );
        cancel.setLayoutData( cancelFormData );
        cancel.setText( "Cancel" );
        Button ok = new Button( composite, SWT.NONE );
        // These attachments need the OK button to exist; they place Cancel at OK's bottom minus 23
        // through OK's bottom, which is the same 72–95 row.
        cancelFormData.top = new FormAttachment( ok, -23, SWT.BOTTOM );
        cancelFormData.bottom = new FormAttachment( ok, 0, SWT.BOTTOM );
        ok.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent event )
            {
                // An unchanged choice skips the table and preferences updates and only closes the
                // dialog; a null valueEditors field would throw here.
                if ( !editorDescription.valueEditors.equals( valueEditorCombo.getText() ) )
                {
                    // Changes the shared object in place, so the table row and any map value that
                    // holds this object see the new editor.
                    editorDescription.valueEditors = valueEditorCombo.getText();
                    tableViewer.refresh( editorDescription );
                    if ( type1.equals( "attribute" ) )
                    {
                        if ( editorDescription.description != null )
                        {
                            ReadWriteFileSingleton.preferences.attributeEditors.remove( editorDescription.syntax
                                .toLowerCase() );
                        }
                        // The key is lowercased, so "CN" and "cn" map to the same entry, and put
                        // replaces any existing mapping for that key.
                        ReadWriteFileSingleton.preferences.attributeEditors.put( editorDescription.syntax.toLowerCase(), editorDescription );
                    }
                    else
                    {
                        if ( editorDescription.syntax != null )
                        {
                            ReadWriteFileSingleton.preferences.attributeEditors.remove(editorDescription.syntax.trim());
                        }
                        // Syntax entries are stored under the syntax string exactly as given, with
                        // no lowercasing or trimming.
                        ReadWriteFileSingleton.preferences.syntaxEditors.put(editorDescription.syntax, editorDescription);
                    }
                }
                // The dialog closes whether or not anything was changed.
                childShell.close();
            }
        } );
        FormData okFormData = new FormData();
        okFormData.top = new FormAttachment( 0, 72 );
        okFormData.bottom = new FormAttachment( 0, 95 );
        okFormData.right = new FormAttachment( 0, 213 );
        okFormData.left = new FormAttachment( 0, 150 );
        ok.setLayoutData( okFormData );
        ok.setText( "OK" );

        Monitor primary = shell.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = childShell.getBounds();
        // Centres the shell: on a 1920-pixel-wide monitor at x 0, a 305-pixel shell gets x = (1920
        // − 305) / 2 = 807.
        int x = bounds.x + ( bounds.width - rect.width ) / 2;
        int y = bounds.y + ( bounds.height - rect.height ) / 2;
        childShell.setLocation( x, y );
        // open returns without running an event loop, so the constructor finishes while the dialog
        // is still showing, and all results are delivered through the listeners.
        childShell.open();
    }

    /**
     * Gives the shell a FillLayout so the single composite fills it, along with the dialog title
     * and a fixed 305×138 size.
     */
    protected void createContents( final Shell shell, Display display  )
    {
        shell.setLayout( new FillLayout() );
        shell.setText( "Edit Value Editor" );
        shell.setSize( 305, 138 );

    }
}
