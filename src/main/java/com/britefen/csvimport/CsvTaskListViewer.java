/*
 * Interface with add, remove and update callbacks, each taking one CsvHeaderTask.
 */
package com.britefen.csvimport;

public interface CsvTaskListViewer {
	   void addTask(CsvHeaderTask task);
	  
	   void removeTask(CsvHeaderTask task);

	   void updateTask(CsvHeaderTask task);
}
