package com.britefen.csvimport;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Keeps the owner's bottom text in step with every change of the viewer selection, whatever the
 * change is.
 */
class GenerateCsvHeaderTaskSelectionListener implements ISelectionChangedListener {

	  private GenerateCsvHeader owner;

	  GenerateCsvHeaderTaskSelectionListener(GenerateCsvHeader owner) {
	    this.owner = owner;
	  }

	  public void selectionChanged(SelectionChangedEvent event) {
	    owner.updateBottomText();
	  }

	}
