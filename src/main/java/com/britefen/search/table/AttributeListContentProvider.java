/*
 * Feeds a JFace table viewer with the attribute tasks of an AttributeTaskList and passes that
 * list's add, remove and change notifications on to the viewer. It listens to whatever list
 * becomes the viewer input and stops listening to the old one. getElements reads the list given to
 * the constructor, not the input object.
 */
package com.britefen.search.table;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class AttributeListContentProvider implements ITaskListViewer,IStructuredContentProvider {

	private TableViewer tableViewer;
	private AttributeTaskList taskList;
	public AttributeListContentProvider(TableViewer tableViewer,AttributeTaskList taskList){
		this.tableViewer=tableViewer;
		this.taskList=taskList;
	}
	
	public void inputChanged(Viewer viewer,Object old,Object aNew) {
		if(aNew!=null){
			AttributeTaskList taskList=(AttributeTaskList)aNew;
			taskList.addChangeListener(this);
		}
		if(old!=null){
			AttributeTaskList taskList=(AttributeTaskList)old;
			taskList.removeChangeListener(this);
		}
	}

	public void dispose() {
		taskList.removeChangeListener(this);
	}

	public Object[] getElements(Object obj) {
		// Returns the list's live tasks as a fresh array, so the viewer gets a snapshot of the
		// current rows.
		ArrayList list=taskList.getTasks();
		return list.toArray();
	}

	public void addTask(AttributeTask task) {
		tableViewer.add(task);
	}

	public void removeTask(AttributeTask task) {
		tableViewer.remove(task);
	}

	public void updateTask(AttributeTask task) {
		// Null properties make JFace refresh every label of the row.
		tableViewer.update(task,null);
	}

}
