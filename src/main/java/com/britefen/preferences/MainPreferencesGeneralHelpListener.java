package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MainPreferencesGeneralHelpListener extends SelectionAdapter { 
	MainPreferencesGeneralHelpListener( MainPreferences preferences ){}
public void widgetSelected(SelectionEvent e) {
  AdvLdapMainApp.openHelpUrl("preferences.html");
}
}
