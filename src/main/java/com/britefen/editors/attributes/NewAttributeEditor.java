/*
 * Builds and opens a modal "Add" dialog that creates a new value editor mapping for either an
 * attribute, taken from an editable combo of schema attribute names, or a syntax OID, typed into a
 * text field, together with a description and a value editor chosen from
 * ReadWriteFileSingleton.valueEditors. All the work happens in the constructor: it sizes the
 * shell, lays out widgets with fixed-pixel FormData, centres the shell, wires the listeners and
 * opens it. On OK, a new EditorDescription is built from the widget texts, inserted as the first
 * table row and put into attributeEditors or syntaxEditors under a lowercased key. An empty
 * attribute shows a red message and keeps the dialog open, and a modify listener hides that
 * message once the field is non-empty.
 */
package com.britefen.editors.attributes;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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

public class NewAttributeEditor
{
    Combo valueEditorCombo;
    Text descriptionText;
    public Shell childShell;
    public TableViewer tableViewer1;
    public EditorDescription editorDescription;
    public String         type1;
    public AdvLdapBrowser currentAdvLdapBrowser1;
    /**
     * Only one of syntaxOIDTextCombo and syntaxOIDTextField is created, chosen by type1, and the
     * other stays null, so every use is guarded by the same type1 test.
     */
    public Combo syntaxOIDTextCombo;
    public Text syntaxOIDTextField;
    

    public NewAttributeEditor(
        final Shell shell,
        TableViewer tableViewer,
        String type,
        AdvLdapBrowser currentAdvLdapBrowser
    )
    {
        final Shell childShell = new Shell( shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL );
        this.childShell = childShell;
        this.tableViewer1 = tableViewer;
        this.type1 = type;
        this.currentAdvLdapBrowser1 = currentAdvLdapBrowser;
        // Sets the layout, title and 299×170 size before any widget is added, so the bounds used
        // for centring are already final.
        createContents( childShell, childShell.getDisplay() );
        Composite composite = new Composite( childShell, SWT.NONE );
        FormLayout formLayout = new FormLayout();
        composite.setLayout( formLayout );
        Button cancel = new Button( composite, SWT.NONE );
        cancel.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent event )
            {
                childShell.close();
            }
        } );
        FormData cancelFormData = new FormData();
        // Only the vertical edges are set here; the horizontal edges are filled in once
        // valueEditorCombo exists, which works because FormData is read at layout time.
        cancelFormData.top = new FormAttachment( 0, 107 );
        cancelFormData.bottom = new FormAttachment( 0, 130 );
        cancel.setLayoutData( cancelFormData );
        cancel.setText( "Cancel" );

        Button ok = new Button( composite, SWT.NONE );
        FormData okFormData = new FormData();
        okFormData.bottom = new FormAttachment( 0, 130 );
        okFormData.top = new FormAttachment( 0, 107 );
        okFormData.right = new FormAttachment( 0, 213 );
        okFormData.left = new FormAttachment( 0, 150 );
        ok.setLayoutData( okFormData );
        ok.setText( "OK" );

        // Attribute or syntax OID label
        Label label = new Label( composite, SWT.NONE );
        
        // A null type would throw NullPointerException here.
        if ( this.type1.equals( "attribute" ) )
        {
            syntaxOIDTextCombo = new Combo( composite, SWT.BORDER );
            FormData comboFormData = new FormData();
            comboFormData.bottom = new FormAttachment( 0, 28 );
            comboFormData.top = new FormAttachment( 0, 9 );
            comboFormData.left = new FormAttachment( 0, 80 );
            // Ends at Cancel's right edge, which in turn is tied to the value editor combo's right
            // edge at 283.
            comboFormData.right = new FormAttachment( cancel, 0, SWT.RIGHT );
            syntaxOIDTextCombo.setLayoutData( comboFormData );
            // With no browser, the combo starts empty with no selection, but because it is not
            // read-only the user can still type a name.
            if ( currentAdvLdapBrowser != null )
            {
                syntaxOIDTextCombo.setItems( currentAdvLdapBrowser.schemaSingleton.getAttributeList() );
                // Preselects the first attribute so that OK works without further input whenever
                // the list has items.
                syntaxOIDTextCombo.select( 0 );
            }
            label.setText( "Attribute:" );
        }
        else
        {
            syntaxOIDTextField = new Text( composite, SWT.BORDER );
            FormData syntaxOIDTextFormData = new FormData();
            syntaxOIDTextFormData.bottom = new FormAttachment( 0, 28 );
            syntaxOIDTextFormData.top = new FormAttachment( 0, 9 );
            syntaxOIDTextFormData.left = new FormAttachment( 0, 80 );
            syntaxOIDTextFormData.right = new FormAttachment( cancel, 0, SWT.RIGHT );
            syntaxOIDTextField.setLayoutData( syntaxOIDTextFormData );
            label.setText( "Syntax OID:" );
        }
        
        descriptionText = new Text( composite, SWT.BORDER );
        FormData descriptionTextFormData = new FormData();
        descriptionTextFormData.left = new FormAttachment( 0, 80 );
        descriptionTextFormData.bottom = new FormAttachment( 0, 53 );
        descriptionTextFormData.top = new FormAttachment( 0, 34 );
        descriptionTextFormData.right = new FormAttachment( 0, 283 );
        descriptionText.setLayoutData( descriptionTextFormData );
        // Starts as a single space, so a description the user never edits is stored as " " rather
        // than an empty string.
        descriptionText.setText( " " );
        
        valueEditorCombo = new Combo( composite, SWT.READ_ONLY );
        // Makes Cancel 63 pixels wide and right-aligned with the combo (220–283), on the same
        // 107–130 row as OK (150–213).
        cancelFormData.left = new FormAttachment( valueEditorCombo, -63, SWT.RIGHT );
        cancelFormData.right = new FormAttachment( valueEditorCombo, 0, SWT.RIGHT );
        FormData valueEditorComboFormData = new FormData();
        valueEditorComboFormData.left = new FormAttachment( 0, 80 );
        valueEditorComboFormData.bottom = new FormAttachment( 0, 77 );
        valueEditorComboFormData.top = new FormAttachment( 0, 58 );
        valueEditorComboFormData.right = new FormAttachment( 0, 283 );
        valueEditorCombo.setLayoutData( valueEditorComboFormData );
        valueEditorCombo.setItems( ReadWriteFileSingleton.valueEditors );
        // Defaults to the first value editor; with an empty list there is no selection and getText
        // returns "".
        valueEditorCombo.select( 0 );
        FormData labelFormData = new FormData();
        labelFormData.bottom = new FormAttachment( 0, 24 );
        labelFormData.top = new FormAttachment( 0, 12 );
        labelFormData.right = new FormAttachment( 0, 70 );
        labelFormData.left = new FormAttachment( 0, 10 );
        label.setLayoutData( labelFormData );
        Label descriptionLabel = new Label( composite, SWT.NONE );
        FormData descriptionLabelFormData = new FormData();
        // Bottom-aligned with the description field at 53, and given the same horizontal span as
        // the key label.
        descriptionLabelFormData.bottom = new FormAttachment( descriptionText, 0, SWT.BOTTOM );
        descriptionLabelFormData.left = new FormAttachment( label, 0, SWT.LEFT );
        descriptionLabelFormData.right = new FormAttachment( label, 0, SWT.RIGHT );
        descriptionLabelFormData.top = new FormAttachment( 0, 37 );
        descriptionLabel.setLayoutData( descriptionLabelFormData );
        descriptionLabel.setText( "Description:" );
        Label valueEditorLabel = new Label( composite, SWT.NONE );
        FormData valueEditorLabelFormData = new FormData();
        valueEditorLabelFormData.left = new FormAttachment( descriptionLabel, 0, SWT.LEFT );
        valueEditorLabelFormData.right = new FormAttachment( 0, 72 );
        valueEditorLabelFormData.bottom = new FormAttachment( 0, 74 );
        valueEditorLabelFormData.top = new FormAttachment( 0, 62 );
        valueEditorLabel.setLayoutData( valueEditorLabelFormData );
        valueEditorLabel.setText( "Value Editor:" );
        // message label
        final Label messageLabel = new Label( composite, SWT.NONE );
        messageLabel.setVisible( false );
        messageLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
        FormData messageLabelFormData = new FormData();
        messageLabelFormData.right = new FormAttachment( 0, 283 );
        messageLabelFormData.left = new FormAttachment( descriptionLabel, 0, SWT.LEFT );
        // Occupies the 20-pixel strip directly above Cancel: with Cancel's top at 107, that is
        // 87–107.
        messageLabelFormData.top = new FormAttachment( cancel, -20, SWT.TOP );
        messageLabelFormData.bottom = new FormAttachment( cancel, 0, SWT.TOP );        
        messageLabel.setLayoutData( messageLabelFormData );
        messageLabel.setText( "" );
        Monitor primary = shell.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = childShell.getBounds();
        int x = bounds.x + ( bounds.width - rect.width ) / 2;
        int y = bounds.y + ( bounds.height - rect.height ) / 2;
        childShell.setLocation( x, y );
        ok.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent event )
            {
                // Only the attribute branch is checked; returning before close leaves the dialog
                // open so the user can correct the entry.
                if ( type1.equals("attribute") && syntaxOIDTextCombo.getText().equals("") )
                {
                    messageLabel.setText( "Please enter the Syntax OID" );
                    messageLabel.setVisible( true );
                    return;
                }
                EditorDescription editorDesc;
                if ( type1.equals( "attribute" ) )
                {
                    editorDesc = new EditorDescription( descriptionText.getText(), syntaxOIDTextCombo.getText(), valueEditorCombo.getText(), true );                
                }
                else
                {
                    editorDesc = new EditorDescription( descriptionText.getText(), syntaxOIDTextField.getText(), valueEditorCombo.getText(), true );
                }
                // Index 0 puts the new entry in the first row of the viewer.
                tableViewer1.insert( editorDesc, 0 );
                if ( type1.equals( "attribute" ) )
                {
                    // The key is lowercased, so an attribute that already has an entry under any
                    // letter case is overwritten by this put.
                    ReadWriteFileSingleton.preferences.attributeEditors.put( syntaxOIDTextCombo.getText().toLowerCase(), editorDesc );
                }
                else
                {
                    // Syntax OIDs are also lowercased on the way into syntaxEditors.
                    ReadWriteFileSingleton.preferences.syntaxEditors.put(syntaxOIDTextField.getText().toLowerCase(), editorDesc);
                }
                childShell.close();
            }
        } );
        // Attaches the message-hiding listener to whichever key widget was actually created.
        if ( this.type1.equals( "attribute" ) )
        {
            syntaxOIDTextCombo.addModifyListener( new ModifyListener()
            {
                public void modifyText( ModifyEvent event )
                {
                    // The message is only hidden here and never shown again by this listener;
                    // clearing the field again leaves it hidden until OK is pressed.
                    if ( ! syntaxOIDTextCombo.getText().equals( "" ) )
                    {
                        messageLabel.setVisible( false );
                    }
                }
            } );
        }
        else
        {
            syntaxOIDTextField.addModifyListener( new ModifyListener()
            {
                public void modifyText( ModifyEvent event )
                {
                    if (! syntaxOIDTextField.getText().equals( "" ))
                    {
                        messageLabel.setVisible( false );
                    }
                }
            } );
        }
        // open does not block, so the constructor returns while the dialog is still showing.
        childShell.open();
    }
    
    /**
     * Gives the shell a FillLayout so the single composite fills it, along with the "Add" title
     * and a fixed 299×170 size.
     */
    protected void createContents( final Shell shell, Display display )
    {
        shell.setLayout( new FillLayout() );
        shell.setText( "Add" );
        shell.setSize( 299, 170 );

    }
}
