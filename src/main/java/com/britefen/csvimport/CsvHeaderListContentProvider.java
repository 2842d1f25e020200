/*
 * Connects a CsvGenerateHeaderList to a JFace TableViewer: it supplies the initial rows and, once
 * registered as a listener, turns each list change into one matching row operation on the viewer.
 */
package com.britefen.csvimport;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class CsvHeaderListContentProvider implements CsvTaskListViewer, IStructuredContentProvider
{
    private TableViewer viewer;
    private CsvGenerateHeaderList headerList;

    public CsvHeaderListContentProvider(TableViewer viewer, CsvGenerateHeaderList headerList)
    {
        this.viewer = viewer;
        this.headerList = headerList;
    }

    /**
     * JFace calls this when the input is set, which is what registers this provider for list
     * changes.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        if (newInput != null)
            ((CsvGenerateHeaderList)newInput).addChangeListener(this);
        if (oldInput != null)
            ((CsvGenerateHeaderList)oldInput).removeChangeListener(this);
    }

    public void dispose()
    {
        this.headerList.removeChangeListener(this);
    }

    /**
     * Reads the list given to the constructor and ignores inputElement, returning a snapshot
     * array.
     */
    public Object[] getElements(Object inputElement)
    {
        return this.headerList.getTasks().toArray();
    }

    @Override
    public void addTask(CsvHeaderTask task)
    {
        this.viewer.add(task);
    }

    @Override
    public void removeTask(CsvHeaderTask task)
    {
        this.viewer.remove(task);
    }

    @Override
    public void updateTask(CsvHeaderTask task)
    {
        // A null property array makes the viewer refresh every label of that row.
        this.viewer.update(task, null);
    }
}
