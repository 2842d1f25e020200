package com.britefen.progressmonitor;

import com.britefen.editors.add.EntryDO;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.ProgressBar;

/**
 * Base type through which workers drive a progress display: subclasses supply the bar, its label,
 * the result buffer and the cancel flag.
 */
public abstract class SuperProgressBar {

	/**
	 * abstract method to allow child classes to get progress bar.
	 */
	abstract public ProgressBar getProgressBar();

	/**
	 * abstract method to allow child classes to get progress bar label.
	 */
	abstract public CLabel getProgressBarLabel();

	/**
	 * abstract method to allow child classes to set progress bar label.
	 */
	abstract public void setProgressBarLabel(String label);

	/**
	 * abstract method to allow child classes to get the reading count.
	 */
	abstract public int getReadingCount();

	/**
	 * abstract method to allow child classes to get the string buffer.
	 */
	abstract public StringBuffer getBuff();

	/**
	 * abstract method to allow child classes to publish the buffered results.
	 */
	abstract public void publishBuffer();

	/**
	 * abstract method to allow child classes to get if the worker is
	 * cancelled ?
	 */
	abstract public boolean getWorkerCancelled();
	/**
	 * abstract method to allow the child classes to set the worker to cancelled
	 */
	abstract public void setWorkerCancelled();
	
	/**
	 * Does nothing by default; only subclasses that collect entries need to override it.
	 */
	public void addToEntryVector(EntryDO entry2)
	{
	
	}
	/**
	 * Does nothing by default; only subclasses that hold child items need to override it.
	 */
	public void deleteChildItems(String parentDN, int parentNodeLevel)
	{
		
	}
	
}
