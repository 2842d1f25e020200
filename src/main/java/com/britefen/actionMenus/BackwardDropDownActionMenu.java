/*
 * Provides a Back toolbar action with a drop-down of earlier history entries, both driven by the
 * shared static lists and state in AdvLdapMainApp. Clicking the button calls doWork, which steps
 * back to the newest backward entry that shows successfully and moves the entries it leaves onto
 * the front of forwardList. Picking a drop-down item jumps several steps at once. Both lists keep
 * the nearest entry at index 0, which doWork and the menu handler rely on.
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

public class BackwardDropDownActionMenu extends Action implements IMenuCreator{
	
	/**
	 * Built by getMenu(Control) and kept so a later call or dispose can release it.
	 */
	private Menu backToolItemMenu;
	
	public BackwardDropDownActionMenu() {
		setText("Backward");
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Back_16x16.gif"));
		// Registering itself as menu creator makes the action a drop-down whose menu comes from
		// getMenu.
		setMenuCreator(this);
	}
	
	public void dispose() {
		// The field is nulled after disposing so repeated calls do nothing.
		if( backToolItemMenu != null ) {
			backToolItemMenu.dispose();
			backToolItemMenu = null;
		}
		
	}

	@Override
	public Menu getMenu(Menu parent) {
		// No submenu is offered when the action sits inside another menu; only the Control form
		// builds one.
		return null;
	}

	@Override
	public Menu getMenu(Control parent) {
		// Each call replaces the previous menu and disposes it, so only one native menu is held at
		// a time.
		if( backToolItemMenu != null ) {
			backToolItemMenu.dispose();
		}
		
		backToolItemMenu = new Menu(parent);		
		// Items are rebuilt on every show, so the menu lists the backward history as it stands at
		// that moment.
		backToolItemMenu.addListener(SWT.Show, new Listener(){
			@Override
			public void handleEvent(Event event) {
				MenuItem[] menuItems = backToolItemMenu.getItems();
				for(int i=0;i<menuItems.length;i++) {
					menuItems[i].dispose();
				}
				
				for(int j=0; j<AdvLdapMainApp.backwardList.size(); j++){
					
		    		final MenuItem menuItem = new MenuItem(backToolItemMenu, SWT.PUSH);
		    		menuItem.setText(((ItemHistory) AdvLdapMainApp.backwardList.get(j)).text);
		    		
		    		menuItem.addSelectionListener(new SelectionAdapter() {
			 			 
			     		@Override
			     		public void widgetSelected(SelectionEvent e) {
			     			
			     			MenuItem clickedItem = (MenuItem) e.widget;
			     			// The entry is found again by its item text through ItemHistory
			     			// equality, and its index picks the path: index 0 is a plain one-step
			     			// back.
			     			ItemHistory itemHistory = (ItemHistory) AdvLdapMainApp.backwardList.get(AdvLdapMainApp.backwardList.indexOf(new ItemHistory(clickedItem.getText())));
			     			int currentItemIndex = AdvLdapMainApp.backwardList.indexOf(itemHistory);
			     			if(currentItemIndex==0){
			     				doWork();
			     				return;
			     			}
			     			if(currentItemIndex!=0){
			     				// Example: backwardList [A,B,C] and C is chosen at index 2; A and
			     				// then B go to the front of forwardList, giving [B,A,...], then
			     				// indices 2, 1 and 0 are removed, which empties backwardList
			     				// before C is shown.
			     				for(int i=0;i<currentItemIndex;i++){
			     					if(AdvLdapMainApp.forwardList.contains(AdvLdapMainApp.backwardList.get(i)))
			     						AdvLdapMainApp.forwardList.remove(AdvLdapMainApp.backwardList.get(i));
			     					AdvLdapMainApp.forwardList.add(0,AdvLdapMainApp.backwardList.get(i));
			     				}
			     				for(int i=currentItemIndex;i>=0;i--){
			     					
			     					AdvLdapMainApp.backwardList.remove(i);
			     				}
			     			}
			     			AdvLdapMainApp.currentHistory = itemHistory;
			     			if(itemHistory!=null){		     				
			     				// An entry that fails to show is dropped from the backward
			     				// history.
			     				if(!AdvLdapMainApp.showHistoryItem(itemHistory))
			     				{		     					
			     					AdvLdapMainApp.backwardList.remove(itemHistory);
			     				}
			     			}
			     			else{

		     					AdvLdapMainApp.backwardList.remove(itemHistory);

			     			}
			     			if(AdvLdapMainApp.backwardList.size()==0){
			     				AdvLdapMainApp.backwardAction.setEnabled(false);
			     			}
			     			
			     		}
		    		});
				}
			}
		});
		return backToolItemMenu;
	}
	
	protected void addActionToMenu(Menu parent, Action action) {
		 ActionContributionItem item = new ActionContributionItem(action);
		 // An index of -1 appends the item at the end of parent.
		 item.fill(parent, -1);
	}
	@Override
	public void run(){
		doWork();
	}

	/**
	 * Loops until an entry shows or the list runs out; an exception from showHistoryItem leaves
	 * found false, so the next entry is tried. Example: backwardList [A,B] with current X; A
	 * fails, forwardList gains X and A becomes current; B shows, forwardList gains A, the list
	 * empties and Back is disabled.
	 */
	public static void doWork() {
		boolean found = false;
		while (found == false) {
			if(AdvLdapMainApp.backwardList.size()>0) {
				ItemHistory itemHistory = (ItemHistory) AdvLdapMainApp.backwardList.get(0);
				if (itemHistory != null) {					
					try {
						found = AdvLdapMainApp.showHistoryItem(itemHistory);
					} catch (Exception e) {
					}
					if (AdvLdapMainApp.currentHistory != null) {
						// The old copy is removed first so that the entry appears in forwardList
						// only once.
						if(AdvLdapMainApp.forwardList.contains(AdvLdapMainApp.currentHistory))
							AdvLdapMainApp.forwardList.remove(AdvLdapMainApp.currentHistory);
						AdvLdapMainApp.forwardList.add(0,AdvLdapMainApp.currentHistory);
						if(!AdvLdapMainApp.forwardAction.isEnabled())
							AdvLdapMainApp.forwardAction.setEnabled(true);
					}
					AdvLdapMainApp.backwardList.remove(0);
					AdvLdapMainApp.currentHistory = itemHistory;
					if (found == false) {				
						AdvLdapMainApp.backwardList.remove(itemHistory);
					}
				}
			}
			else
			{
				AdvLdapMainApp.backwardAction.setEnabled(false);
				found = true;
			}
			// An empty list disables Back and ends the loop, even when the last entry failed to
			// show.
			if(AdvLdapMainApp.backwardList.size()==0){
				AdvLdapMainApp.backwardAction.setEnabled(false);
				found = true;
			}
		}
	}

	void clear() {
	    dispose();
	  }
	
}
