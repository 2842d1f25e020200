package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * The options toggle: shows the less common flags in the bottom pane, or hides them again.
 */
final class UserAccountControlDialogToggleOptionsListener extends SelectionAdapter {
	private final UserAccountControlDialog dialog;
	private final Button button;
	private final Composite optionsPane;
	private final Composite toggleAreaPane;

	UserAccountControlDialogToggleOptionsListener(UserAccountControlDialog dialog, Button button, Composite optionsPane, Composite toggleAreaPane) {
		this.dialog = dialog;
		this.button = button;
		this.optionsPane = optionsPane;
		this.toggleAreaPane = toggleAreaPane;
	}

	public void widgetSelected(SelectionEvent e) {
		if (button.getText().equals(UserAccountControlDialog.moreOptionsLabel)) {
			dialog.createBottomPane(optionsPane);
			button.setText(UserAccountControlDialog.lessOptionsLabel);
		} else {
			dialog.disposeBottomPane();
			button.setText(UserAccountControlDialog.moreOptionsLabel);
		}
		toggleAreaPane.layout();
		optionsPane.layout();
	}
}
