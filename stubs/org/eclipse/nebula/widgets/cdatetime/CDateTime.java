/*
 * Stand-in for the Nebula CDateTime widget (org.eclipse.nebula.widgets.cdatetime.CDateTime), which
 * is not on Maven Central. Only the members the program calls: a date and time picker built from
 * SWT's own DateTime widgets. The selection is kept in a field, so it can be read after the widget
 * is disposed, as the dialogs do once they are closed.
 */
package org.eclipse.nebula.widgets.cdatetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;

public class CDateTime extends Composite {

	private final DateTime calendar;
	private final DateTime time;
	private Date selection;

	/** The Nebula style bits are not SWT styles; the picker always shows a calendar and a time. */
	public CDateTime(Composite parent, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		calendar = new DateTime(this, SWT.CALENDAR | SWT.BORDER);
		time = new DateTime(this, SWT.TIME | SWT.BORDER);
		calendar.addListener(SWT.Selection, e -> readWidgets());
		time.addListener(SWT.Selection, e -> readWidgets());
		readWidgets();
	}

	private void readWidgets() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(calendar.getYear(), calendar.getMonth(), calendar.getDay(), time.getHours(), time.getMinutes(), time.getSeconds());
		selection = c.getTime();
	}

	public void setSelection(Date date) {
		checkWidget();
		selection = date;
		if (date == null)
			return;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		calendar.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		time.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	public Date getSelection() {
		return selection;
	}

	/** The selection as text in the local time zone, empty when there is none. */
	public String getText() {
		return selection == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(selection);
	}
}
