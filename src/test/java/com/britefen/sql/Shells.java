package com.britefen.sql;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

import com.britefen.ProgramRun;

/** Presses a button of one of the program's own dialog shells once it shows, the way a click does. */
public final class Shells {
	private Shells() {
	}

	/** Like pressWhenShown, and gives the texts of the shell's labels as they were before the press. */
	public static java.util.List<String> readAndPressWhenShown(String title, String label) {
		java.util.List<String> texts = new java.util.ArrayList<>();
		long end = System.currentTimeMillis() + 20000;
		Display.getCurrent().timerExec(100, new Runnable() {
			public void run() {
				Shell shell = ProgramRun.shell(title);
				Button button = shell == null ? null : ProgramRun.button(shell, label);
				if (button != null && button.isEnabled()) {
					java.util.List<Control> all = new java.util.ArrayList<>();
					collect(shell, all);
					for (Control control : all) {
						if (control instanceof org.eclipse.swt.widgets.Label) texts.add(((org.eclipse.swt.widgets.Label) control).getText());
					}
					button.notifyListeners(SWT.Selection, new Event());
				} else if (System.currentTimeMillis() < end) {
					Display.getCurrent().timerExec(100, this);
				}
			}
		});
		return texts;
	}

	static void collect(Control control, java.util.List<Control> all) {
		all.add(control);
		if (control instanceof Composite) for (Control child : ((Composite) control).getChildren()) collect(child, all);
	}

	/**
	 * Once a shell with this title shows a button with this label (checked every 100 ms while a
	 * modal loop runs), presses it; gives up after 20 s. The flag tells whether it was pressed.
	 */
	public static boolean[] pressWhenShown(String title, String label) {
		boolean[] pressed = new boolean[1];
		long end = System.currentTimeMillis() + 20000;
		Display.getCurrent().timerExec(100, new Runnable() {
			public void run() {
				Shell shell = ProgramRun.shell(title);
				Button button = shell == null ? null : ProgramRun.button(shell, label);
				if (button != null && button.isEnabled()) {
					pressed[0] = true;
					button.notifyListeners(SWT.Selection, new Event());
				} else if (System.currentTimeMillis() < end) {
					Display.getCurrent().timerExec(100, this);
				}
			}
		});
		return pressed;
	}
}
