package com.britefen;

import org.eclipse.jface.action.Action;

class AdvLdapMainAppShowSqlTabAction extends Action{
		
		AdvLdapMainAppShowSqlTabAction(AdvLdapMainApp advLdapMainApp, String text){
			super(text);
		}
		
		public void run(){
			// Does nothing when no browser is open; the static toolbars and menus are left
			// unchanged.
			if(AdvLdapMainApp.currentAdvLdapBrowser != null){
				AdvLdapMainApp.currentAdvLdapBrowser.showSQLTab();
				// The search, result-limit and domain-controller items are replaced by the SQL
				// toolbar; update(true) forces the cool bar to lay itself out again.
				AdvLdapMainApp.coolBarManager.remove(AdvLdapMainApp.fullSearchToolBarItem);
				AdvLdapMainApp.coolBarManager.remove(AdvLdapMainApp.maxResultToolBarItem);
				AdvLdapMainApp.coolBarManager.remove(AdvLdapMainApp.domainControllerToolItem);
				
				AdvLdapMainApp.coolBarManager.add(AdvLdapMainApp.sqlToolBarManagerItem);
				
				AdvLdapMainApp.coolBarManager.update(true);
				// Built after the cool bar update so the SQL tab's toolbar matches the new cool
				// bar contents.
				AdvLdapMainApp.currentAdvLdapBrowser.createSqlTabFolderToolBar();
				AdvLdapMainApp.resetLabels();
				// A null foreground restores the label's default color.
				AdvLdapMainApp.rightLabel.setForeground(null);
				AdvLdapMainApp.forceEnableSQLMenu(true);
			}
		}
		
	}
