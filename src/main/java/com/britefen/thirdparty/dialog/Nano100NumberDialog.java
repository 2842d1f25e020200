/*
 * Edits a signed count of 100-nanosecond ticks as days, hours, minutes and seconds in a JFace
 * dialog. The constructor parses the incoming string into value and ticks, then createDialogArea
 * builds a seven-column grid of labels, four spinners and a read-only preview, splits the absolute
 * tick count into the unit fields through splitTicks and hands each spinner to a listener together
 * with this dialog. The unit fields, joinTicks and updatePreview are package-visible, so code in
 * this package can rebuild ticks and value from the fields and refresh the preview.
 */
package com.britefen.thirdparty.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Class representing the dialog to edit 100-nanosecond numbers
 */
public class Nano100NumberDialog extends Dialog
{

    /**
     * Unit components shared between splitTicks, which fills them, and joinTicks, which reads
     * them.
     */
    int days=0;
    int hours=0;
    int minutes=0;
    int seconds=0;
    private Text previewText;
    
    /**
     * Working tick count shown in the preview; starts as the parsed value and is replaced by
     * joinTicks.
     */
    private long ticks=0;

    /**
     * Result read by the caller. After construction it is the parsed signed value; after any spinner
     * change it is the non-positive total from joinTicks.
     */
    public long value=0;
    
    /**
     * If number is null, empty, not numeric or outside the long range, the exception is swallowed
     * and value and ticks stay 0, so the dialog opens at zero.
     */
    public Nano100NumberDialog( Shell parent, String number )
    {
        super( parent );
        setShellStyle( SWT.DIALOG_TRIM | SWT.RESIZE );
        try
        {
            value = Long.parseLong( number );
            ticks = value;
        }
        catch( Exception e )
        {
            
        }
    }

    @Override
    protected Control createDialogArea( Composite parent )
    {
        Composite container = (Composite) super.createDialogArea( parent );

        // No margins or spacing on the outer grid, so the separator added below spans the whole
        // dialog width.
        GridLayout outerGrid = new GridLayout();
        outerGrid.verticalSpacing = 0;
        outerGrid.marginWidth = 0;
        outerGrid.marginHeight = 0;
        outerGrid.horizontalSpacing = 0;
        container.setLayout( outerGrid );

        Composite horizontal = new Composite( container, SWT.NONE );
        horizontal.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 8;
        horizontal.setLayout( gridLayout );

        Composite area = new Composite( horizontal, SWT.NONE );
        area.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        GridLayout overalGrid = new GridLayout();
        overalGrid.marginWidth = 15;
        overalGrid.marginHeight = 10;
        // Seven columns: each row alternates four unit cells with three colon cells, first the
        // headers and then the spinners.
        overalGrid.numColumns = 7;
        area.setLayout( overalGrid );

        Label dayLabel;
        dayLabel = new Label( area, SWT.NONE );
        dayLabel.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, false, false ) );
        dayLabel.setText( "Days" );
        Label daycolon = new Label(area,SWT.NONE);
        daycolon.setLayoutData(new GridData());
        daycolon.setText(":");
        Label hoursLabel = new Label( area, SWT.NONE );
        hoursLabel.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, false, false ) );
        hoursLabel.setText( "Hours" );
        Label hourscolon = new Label(area,SWT.NONE);
        hourscolon.setText(":");
        Label minutesLabel = new Label( area, SWT.NONE );
        minutesLabel.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, false, false ) );
        minutesLabel.setText( "Minutes" );
        Label minutescolon = new Label(area,SWT.NONE);
        minutescolon.setText(":");
        Label secondsLabel = new Label( area, SWT.NONE );
        secondsLabel.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, true, false ) );
        secondsLabel.setText( "Seconds" );

        final Spinner spDay = new Spinner( area, SWT.BORDER );
        // Spinners start at 0, so ranges are 0..1000 days, 0..24 hours and 0..60 minutes and
        // seconds. Because joinTicks only multiplies each field by its unit, a selection of 60
        // minutes adds as much as one hour.
        spDay.setMaximum( 1000 );
        Label firstcolon = new Label( area, SWT.NONE );
        firstcolon.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, false, false ) );
        firstcolon.setText( ":" );

        final Spinner spHours = new Spinner( area, SWT.BORDER );
        spHours.setMaximum( 24 );
        Label secondcolon = new Label( area, SWT.NONE );
        secondcolon.setLayoutData( new GridData( SWT.CENTER, SWT.CENTER, false, false ) );
        secondcolon.setText( ":" );

        final Spinner spMinutes = new Spinner( area, SWT.BORDER );
        spMinutes.setMaximum( 60 );
        Label thirdColon = new Label( area, SWT.NONE );
        thirdColon.setText( ":" );
        final Spinner spSeconds = new Spinner( area, SWT.BORDER );
        spSeconds.setMaximum( 60 );

        // Seven empty labels fill one whole row as vertical spacing.
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );

        Label valuePreview = new Label( area, SWT.NONE );
        // Spanning all seven columns puts the caption and the text field on rows of their own.
        GridData gd = new GridData( SWT.LEFT, SWT.CENTER, false, false, 7, 1 );
        valuePreview.setLayoutData( gd );
        valuePreview.setText( "Preview:" );
        previewText = new Text( area, SWT.BORDER | SWT.READ_ONLY );
        gd = new GridData( SWT.FILL, SWT.CENTER, true, false, 7, 1 );
        previewText.setLayoutData( gd );

        // Six filler labels open another row and leave its last cell empty.
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );
        new Label( area, SWT.NONE );

        // Added to container rather than area, so the separator runs the full width above the
        // button bar.
        Label tmpLabel = new Label( container, SWT.SEPARATOR | SWT.HORIZONTAL );
        gd = new GridData( SWT.FILL, SWT.CENTER, true, false );
        tmpLabel.setLayoutData( gd );
        
        // The absolute value gives non-negative spinner components, and joinTicks applies the sign
        // again.
        splitTicks( Math.abs( value ) );
        spDay.setSelection( days );
        spMinutes.setSelection( minutes );
        spHours.setSelection( hours );
        spSeconds.setSelection( seconds );
        // The preview shows ticks, which here still holds the parsed value.
        updatePreview();

        spDay.addSelectionListener( new Nano100NumberDialogDaysListener( this, spDay ) );
        spHours.addSelectionListener( new Nano100NumberDialogHoursListener( this, spHours ) );
        spMinutes.addSelectionListener( new Nano100NumberDialogMinutesListener( this, spMinutes ) );
        spSeconds.addSelectionListener( new Nano100NumberDialogSecondsListener( this, spSeconds ) );
        return container;
    }

    final void updatePreview()
    {
        previewText.setText( Long.toString( ticks ) );
    }
    /**
     * Works in doubles and truncates at each unit. Example: 900,000,000 ticks gives days 0, hours
     * 0, minutes 1 (1.5 truncated), then 300,000,000 ticks left give seconds 30. Any remainder
     * under one second is dropped, and the parameter shadows the ticks field, which is left
     * unchanged.
     */
    private synchronized void splitTicks( long ticks)
    {
        days = 0;
        hours=0;
        minutes =0;
       seconds=0; 
        days = new Double( ticks * 1E-07 / 86400.0 ).intValue();
        double tmpValue = ticks - ( days * 86400.0 * 1E+07 );
        hours = new Double( tmpValue * 1E-07 / 3600.0 ).intValue();
        tmpValue -= hours * 3600.0 * 1E+07;
        minutes = new Double( tmpValue * 1E-07 / 60.0 ).intValue();
        tmpValue -= minutes * 60.0 * 1E+07;
        seconds = new Double( tmpValue * 1E-07 ).intValue();

    }
    /**
     * Sums each unit times its tick length, then forces the sign negative. Example: days 1 and
     * hours 2 give 864,000,000,000 plus 72,000,000,000, so ticks and value become
     * -936,000,000,000. All fields at zero give 0.
     */
    final synchronized void joinTicks()
    {
        ticks = 0;
        ticks += new Double( seconds*1E+07 ).longValue();
        ticks += new Double( minutes * 60.0 * 1E+07 ).longValue();
        ticks += new Double( hours * 3600.0 * 1E+07 ).longValue();
        ticks += new Double( days * 86400.0 * 1E+07 ).longValue();
        if( ticks > 0 )
            ticks = -ticks;
        value = ticks;
    }
    @Override
    protected void createButtonsForButtonBar( Composite parent )
    {
        // OK is the default button.
        createButton( parent, IDialogConstants.OK_ID, "OK", true );
        createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false );
    }

    @Override
    protected void buttonPressed( int buttonId )
    {
        // Only delegates to the base class; value is not restored on Cancel, so callers must check
        // the return code.
        super.buttonPressed( buttonId );
    }

    @Override
    protected Point getInitialSize()
    {
        // Fixed initial pixel size instead of the computed one; the shell stays resizable.
        return new Point( 267, 253 );
    }

    @Override
    protected void configureShell( Shell newShell )
    {
        super.configureShell( newShell );
        newShell.setText( "100-nanosecond Editor" );
    }

}
