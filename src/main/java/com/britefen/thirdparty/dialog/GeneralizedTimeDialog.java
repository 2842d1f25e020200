/*
 * Builds a date-and-time entry form above OK and Cancel. At the top is a right-to-left row with a
 * Now button and a UTC check box. Below it, a bordered grid holds day, month, hour, minute, second
 * and millisecond combos and a year text box. The input widgets are kept in fields once
 * createDialogArea runs. This class adds no combo items and attaches no listeners, and the dialog
 * opens at a fixed size instead of one computed from its layout.
 */
package com.britefen.thirdparty.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GeneralizedTimeDialog extends Dialog {
	
	/**
	 * Held as fields so they stay reachable after createDialogArea; they are null before it runs.
	 */
	private Combo millisecondCombo;
	private Combo secondCombo;
	private Combo minuteCombo;
	private Combo hourCombo;
	private Text yearText;
	private Combo monthCombo;
	private Combo dayCombo;

	/**
	 * Create the dialog
	 * @param parentShell
	 */
	public GeneralizedTimeDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Create contents of the dialog
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		
		GridLayout gridLayout = new GridLayout();
		// Zero vertical spacing keeps the button row and the bordered grid flush against each
		// other.
		gridLayout.verticalSpacing = 0;
		container.setLayout(gridLayout);
		
		// RIGHT_TO_LEFT mirrors this two-column row, so the first child, Now, sits at the right
		// edge with the UTC box to its left.
		Composite composite = new Composite(container, SWT.RIGHT_TO_LEFT);
		composite.setLayoutData(new GridData(483, SWT.DEFAULT));
		
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 2;
		composite.setLayout(gridLayout_1);
		
		// Neither Now nor UTC gets a handler here, so clicking them leaves the input fields
		// unchanged.
		Button cutButton = new Button(composite, SWT.NONE);
		cutButton.setLayoutData(new GridData());
		cutButton.setText("  Now  ");
		
		Button button = new Button(composite, SWT.CHECK);
		button.setLayoutData(new GridData());
		button.setText("UTC");
		
		Composite composite_1 = new Composite(container, SWT.BORDER);
		GridData gd_composite_1 = new GridData(SWT.LEFT, SWT.CENTER, true, true);
		gd_composite_1.heightHint = 76;
		// The fixed 482 by 76 hint has to hold both rows of the eight-column grid below.
		gd_composite_1.widthHint = 482;
		composite_1.setLayoutData(gd_composite_1);
		
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 10;
		gridLayout_2.marginWidth = 10;
		gridLayout_2.marginHeight = 10;
		// Eight columns fit both rows exactly. Row one is the Day label, the day combo, the Month
		// label, the month combo spanning 2, the Year label and the year text spanning 2, so
		// 1+1+1+2+1+2 = 8. Row two is four label-and-combo pairs for hour, minute, second and
		// millisecond.
		gridLayout_2.numColumns = 8;
		composite_1.setLayout(gridLayout_2);
		
		Label dayLabel = new Label(composite_1, SWT.NONE);
		dayLabel.setText("Day:  ");
		
		// A Combo with no style bits is created as an editable drop-down, so a value can be typed
		// even though the list has no items.
		dayCombo = new Combo(composite_1, SWT.NONE);
		GridData gd_dayCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_dayCombo.widthHint = 104;
		dayCombo.setLayoutData(gd_dayCombo);
		
		Label monthLabel = new Label(composite_1, SWT.NONE);
		monthLabel.setText("   Month:   ");
		
		monthCombo = new Combo(composite_1, SWT.NONE);
		// Spans two columns so that the first row adds up to the grid's eight.
		GridData gd_monthCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gd_monthCombo.widthHint = 87;
		monthCombo.setLayoutData(gd_monthCombo);
		
		Label yearLabel = new Label(composite_1, SWT.NONE);
		yearLabel.setLayoutData(new GridData());
		yearLabel.setText("   Year:");
		
		yearText = new Text(composite_1, SWT.BORDER);
		// Also spans two columns, completing the first row of eight.
		GridData gd_yearText = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		yearText.setLayoutData(gd_yearText);
		
		Label hourLabel = new Label(composite_1, SWT.NONE);
		hourLabel.setText("Hour:");
		
		hourCombo = new Combo(composite_1, SWT.NONE);
		GridData gd_hourCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		hourCombo.setLayoutData(gd_hourCombo);
		
		Label minuteLabel = new Label(composite_1, SWT.NONE);
		minuteLabel.setText("   Minute:");
		
		minuteCombo = new Combo(composite_1, SWT.NONE);
		GridData gd_minuteCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		minuteCombo.setLayoutData(gd_minuteCombo);
		
		Label secondLabel = new Label(composite_1, SWT.NONE);
		secondLabel.setText("   Second:  ");
		
		secondCombo = new Combo(composite_1, SWT.NONE);
		GridData gd_secondCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		secondCombo.setLayoutData(gd_secondCombo);
		
		Label millisecondLabel = new Label(composite_1, SWT.NONE);
		millisecondLabel.setText("   Millisecond:  ");
		
		millisecondCombo = new Combo(composite_1, SWT.NONE);
		GridData gd_millisecondCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		millisecondCombo.setLayoutData(gd_millisecondCombo);

		return container;
	}

	/**
	 * Create contents of the button bar
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Return the initial size of the dialog
	 */
	@Override
	protected Point getInitialSize() {
		// This replaces the size JFace would otherwise compute from the layout, so the shell
		// starts at 500 by 217 pixels regardless of the hints above.
		return new Point(500, 217);
	}
}
