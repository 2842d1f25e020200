/*
 * Provides the Forward toolbar action and its drop-down of later history entries, working on the
 * static forwardList, backwardList and currentHistory held by AdvLdapMainApp. The button runs
 * doWork, which advances to the newest forward entry that shows and pushes each entry it leaves
 * onto the front of backwardList. Choosing a drop-down item skips ahead several entries and moves
 * the skipped ones into backwardList. It is the inverse of BackwardDropDownActionMenu, so a change
 * to how either list is ordered needs a matching change there.
 */
package com.britefen.actionMenus;

import com.britefen.AdvLdapMainApp;
import com.britefen.history.ItemHistory;
import com.swtdesigner.ResourceManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class ForwardDropDownActionMenu extends Action implements IMenuCreator{
	
	/**
	 * Kept so the next getMenu call or dispose can release the native menu.
	 */
	private Menu forwardToolItemMenu;
	
	public ForwardDropDownActionMenu() {
		setText("Forward");
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Forward_16x16.gif"));
		// Setting itself as menu creator gives the action its drop-down, filled by
		// getMenu(Control).
		setMenuCreator(this);
	}
	
	public void dispose() {
		// Nulling after dispose lets clear and dispose be called more than once.
		if( forwardToolItemMenu != null ) {
			forwardToolItemMenu.dispose();
			forwardToolItemMenu = null;
		}
		
	}

	@Override
	public Menu getMenu(Menu parent) {
		// Returns null, so no cascading submenu exists when the action is placed in a menu.
		return null;
	}

	@Override
	public Menu getMenu(Control parent) {
		// The earlier menu is disposed before a new one replaces it.
		if( forwardToolItemMenu != null ) {
			forwardToolItemMenu.dispose();
		}
		
		forwardToolItemMenu = new Menu(parent);		
		// Stale items are disposed and recreated on each show from the current forwardList.
		forwardToolItemMenu.addListener(SWT.Show, new Listener(){
			@Override
			public void handleEvent(Event event) {
				MenuItem[] menuItems = forwardToolItemMenu.getItems();
				for(int i=0;i<menuItems.length;i++) {
					menuItems[i].dispose();
				}
				
				for(int j=0; j<AdvLdapMainApp.forwardList.size(); j++){
					
		    		final MenuItem menuItem = new MenuItem(forwardToolItemMenu, SWT.PUSH);
		    		menuItem.setText(((ItemHistory) AdvLdapMainApp.forwardList.get(j)).text);
		    		
		    		menuItem.addSelectionListener(new SelectionAdapter() {
			 			 
			     		@Override
			     		public void widgetSelected(SelectionEvent e) {
			     			
			     			MenuItem clickedItem = (MenuItem) e.widget;
			     			// The clicked text is matched back to its ItemHistory by equality;
			     			// index 0 falls through to the single-step doWork.
			     			ItemHistory itemHistory = (ItemHistory) AdvLdapMainApp.forwardList.get(AdvLdapMainApp.forwardList.indexOf(new ItemHistory(clickedItem.getText())));
			     			int currentItemIndex = AdvLdapMainApp.forwardList.indexOf(itemHistory);
			     			if(currentItemIndex==0){
			     				doWork();
			     				return;
			     			}
			     			if(currentItemIndex!=0){
			     				// Example: forwardList [P,Q,R] and R is picked at index 2; P and
			     				// then Q go to the front of backwardList as [Q,P,...], then
			     				// indices 2 down to 0 are removed, leaving forwardList empty.
			     				for(int i=0;i<currentItemIndex;i++){
			     					if(AdvLdapMainApp.backwardList.contains(AdvLdapMainApp.forwardList.get(i)))
			     						AdvLdapMainApp.backwardList.remove(AdvLdapMainApp.forwardList.get(i));
			     					AdvLdapMainApp.backwardList.add(0,AdvLdapMainApp.forwardList.get(i));
			     				}
			     				for(int i=currentItemIndex;i>=0;i--){
			     					
			     					AdvLdapMainApp.forwardList.remove(i);
			     				}
			     			}
			     			if(itemHistory!=null){
			     				// An entry that cannot be shown is removed from the forward
			     				// history.
			     				if(!AdvLdapMainApp.showHistoryItem(itemHistory))
			     				{		     					
			     					AdvLdapMainApp.forwardList.remove(itemHistory);
			     				}
			     			}
			     			else{
		     					AdvLdapMainApp.forwardList.remove(itemHistory);
			     			}
			     			if(AdvLdapMainApp.forwardList.size()==0){
			     				AdvLdapMainApp.forwardAction.setEnabled(false);
			     			}			     			
			     		}
		    		});
				}
			}
		});
		return forwardToolItemMenu;
	}
	
	protected void addActionToMenu(Menu parent, Action action) {
		 ActionContributionItem item = new ActionContributionItem(action);
		 // Passing -1 adds the contribution after any existing items.
		 item.fill(parent, -1);
	}
	@Override
	public void run(){
		doWork();
	}

	/**
	 * Repeats until some entry shows or forwardList empties; the head is removed on every pass,
	 * whether it showed or not.
	 */
	public static void doWork() {
		boolean found = false;
		while (found == false) {
			if(AdvLdapMainApp.forwardList.size()>0) {

				ItemHistory itemHistory = (ItemHistory) AdvLdapMainApp.forwardList.get(0);
				if (itemHistory != null) {					
					try {
						found = AdvLdapMainApp.showHistoryItem(itemHistory);
					} catch (Exception e) {
					}
					// The entry being left is moved to the front of backwardList without
					// duplicates, and Back is re-enabled.
					if (AdvLdapMainApp.currentHistory != null) {
						if(AdvLdapMainApp.backwardList.contains(AdvLdapMainApp.currentHistory))
							AdvLdapMainApp.backwardList.remove(AdvLdapMainApp.currentHistory);
						AdvLdapMainApp.backwardList.add(0,AdvLdapMainApp.currentHistory);
						if(!AdvLdapMainApp.backwardAction.isEnabled())
							AdvLdapMainApp.backwardAction.setEnabled(true);
					}
					AdvLdapMainApp.forwardList.remove(0);
					AdvLdapMainApp.currentHistory = itemHistory;
					if (found == false) {						
						AdvLdapMainApp.forwardList.remove(itemHistory);
					}
				}

			}
			else {
				AdvLdapMainApp.forwardAction.setEnabled(false);
				found = true;
			}
			// Running out of entries disables Forward and stops the loop.
			if(AdvLdapMainApp.forwardList.size()==0){
				AdvLdapMainApp.forwardAction.setEnabled(false);
				found = true;
			}
		}
	}

	void clear() {
	    dispose();
	  }
	
}
