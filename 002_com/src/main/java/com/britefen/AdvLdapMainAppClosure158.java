package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class AdvLdapMainAppClosure158 extends SelectionAdapter {
		
		AdvLdapMainAppClosure158(AdvLdapMainApp advLdapMainApp){
			
		} 
		
		/**
		 * Opens the support address in the platform's default handler.
		 */
		public void widgetSelected(SelectionEvent e){
			
			Program.launch(StaticVersion.onlineSupport);
		}
	}
