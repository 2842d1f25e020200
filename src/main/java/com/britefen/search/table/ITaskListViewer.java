/*
 * Declares three callbacks, each taking one AttributeTask: add, remove and update.
 */
package com.britefen.search.table;

public interface ITaskListViewer {

	public void addTask(AttributeTask task);

	public void removeTask(AttributeTask task);

	public void updateTask(AttributeTask task);

}
