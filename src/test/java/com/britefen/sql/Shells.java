package com.britefen.sql;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

import com.britefen.ProgramRun;

/** Finds the program's own dialog shells and presses their buttons the way a click does. */
public final class Shells {
	private Shells() {
	}

	/** The open shell with this title, or null. */
	public static Shell find(String title) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (!shell.isDisposed() && shell.isVisible() && title.equals(shell.getText())) {
				return shell;
			}
		}
		return null;
	}

	/** The visible, enabled button with this label (mnemonics ignored) under the control, or null. */
	public static Button button(Control control, String label) {
		if (control instanceof Button && ((Button) control).getText().replace("&", "").equals(label)
				&& control.isVisible() && control.isEnabled()) {
			return (Button) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Button found = button(child, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void press(Button button) {
		button.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Gives the main window the focus that a user's click gives it: several actions take
	 * Display.getActiveShell() as their parent, and Xvfb has no window manager to activate it.
	 */
	public static void focusMainWindow() {
		com.britefen.AdvLdapMainApp.shell.forceActive();
		ProgramRun.waitFor(() -> Display.getCurrent().getActiveShell() != null, 3000);
	}

	/** Cancels the New Connection wizard that a startup preference opens once the main window is up. */
	public static void closeStartWizard() {
		boolean[] pressed = pressWhenShown("New Ldap Connection", "Cancel");
		ProgramRun.waitFor(() -> pressed[0], 3000);
	}

	/** Like pressWhenShown, and gives the texts of the shell's labels as they were before the press. */
	public static java.util.List<String> readAndPressWhenShown(String title, String label) {
		java.util.List<String> texts = new java.util.ArrayList<>();
		long end = System.currentTimeMillis() + 20000;
		Display.getCurrent().timerExec(100, new Runnable() {
			public void run() {
				Shell shell = find(title);
				Button button = shell == null ? null : button(shell, label);
				if (button != null) {
					java.util.List<Control> all = new java.util.ArrayList<>();
					collect(shell, all);
					for (Control control : all) {
						if (control instanceof org.eclipse.swt.widgets.Label) texts.add(((org.eclipse.swt.widgets.Label) control).getText());
					}
					press(button);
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
				Shell shell = find(title);
				Button button = shell == null ? null : button(shell, label);
				if (button != null) {
					pressed[0] = true;
					press(button);
				} else if (System.currentTimeMillis() < end) {
					Display.getCurrent().timerExec(100, this);
				}
			}
		});
		return pressed;
	}
}
