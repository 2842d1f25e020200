package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class AdvLdapMainAppGetSupportListener extends SelectionAdapter {
		
		AdvLdapMainAppGetSupportListener(AdvLdapMainApp advLdapMainApp){
			
		} 
		
		/**
		 * Opens the support address in the platform's default handler.
		 */
		public void widgetSelected(SelectionEvent e){
			
			Program.launch(StaticVersion.onlineSupport);
		}
	}
