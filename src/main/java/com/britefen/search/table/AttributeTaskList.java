/*
 * Holds one unchecked AttributeTask for each attribute name in the browser schema's attributeList,
 * in that array's order, and tells registered ITaskListViewer listeners about changes. Viewers
 * subscribe through addChangeListener. removeTask drops the task and then notifies each viewer,
 * while addTask and taskChanged only forward the task to the viewers. Listeners sit in a HashSet,
 * so a viewer registered twice is notified once.
 */
package com.britefen.search.table;

import com.britefen.AdvLdapBrowser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AttributeTaskList {

	private ArrayList tasks=new ArrayList();
	private Set viewers=new HashSet();
	public AttributeTaskList(AdvLdapBrowser browser){
		// The schema's attributeList must already be filled; a null array makes loadTasks throw a
		// NullPointerException.
		loadTasks(browser.schemaSingleton.attributeList);
	}
	
	private void loadTasks(String[] attArray) {
		for(int i=0;i<attArray.length;i++){
			AttributeTask task=new AttributeTask(false,attArray[i]);
			tasks.add(task);
		}
	}

	public ArrayList getTasks() {
		// Returns the live list, not a copy, so changes made by callers show up in later
		// getElements calls.
		return tasks;
	}

	public void addTask(AttributeTask task) {
		Iterator it=viewers.iterator();
		while(it.hasNext()){
			ITaskListViewer viewer=(ITaskListViewer)it.next();
			viewer.addTask(task);
		}
	}

	public void removeTask(AttributeTask task) {
		tasks.remove(task);
		Iterator it=viewers.iterator();
		while(it.hasNext()){
			ITaskListViewer viewer=(ITaskListViewer)it.next();
			viewer.removeTask(task);
		}
	}

	public void taskChanged(AttributeTask task) {
		Iterator it=viewers.iterator();
		while(it.hasNext()){
			ITaskListViewer viewer=(ITaskListViewer)it.next();
			viewer.updateTask(task);
		}
	}

	public void removeChangeListener(ITaskListViewer viewer) {
		viewers.remove(viewer);
	}

	public void addChangeListener(ITaskListViewer viewer) {
		viewers.add(viewer);
	}

}
