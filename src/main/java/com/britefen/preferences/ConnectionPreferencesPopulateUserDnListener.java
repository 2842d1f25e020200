package com.britefen.preferences;

import com.jacob.com.ComFailException;
import com.britefen.jacob.WinFunctions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

class ConnectionPreferencesPopulateUserDnListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesPopulateUserDnListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	// if your computer is part of a domain then we try to get the UserDN
	@Override
	public void widgetSelected(SelectionEvent e) {
		try {

			// A null or empty DN leaves the bind DN field unchanged and shows no message.
			String userDNOfLoggedInUser = WinFunctions.getUserFullDNOfLoggedInUser();
			if (userDNOfLoggedInUser == null || userDNOfLoggedInUser.equals("")) {
				return;
			}
			preferences.bindDNText.setText(userDNOfLoggedInUser);
		} catch (ComFailException e1) {
			MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setMessage("Unable to get Logged On User DN, This computer must be \nconnected to a domain in order to get the logged on User DN ");
			messageBox.setText("Unable to get DN");
			messageBox.open();
			e1.printStackTrace();
		} catch (Exception e1) {
			MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setMessage("Unable to get Logged On User DN, This computer must be \nconnected to a domain in order to get the logged on User DN ");
			messageBox.setText("Unable to get DN");
			messageBox.open();
			e1.printStackTrace();
		}
	}
}
