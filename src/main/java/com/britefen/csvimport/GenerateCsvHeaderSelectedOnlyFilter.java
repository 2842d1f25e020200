package com.britefen.csvimport;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Viewer filter that shows only tasks whose selected flag is set. The owner passed in is not
 * stored.
 */
class GenerateCsvHeaderSelectedOnlyFilter  extends ViewerFilter {

	  GenerateCsvHeaderSelectedOnlyFilter(GenerateCsvHeader owner) {
	  }

	  public boolean select(Viewer viewer, Object parent, Object element) {

	    // Every element must be a CsvHeaderTask or the cast fails.
	    if(((CsvHeaderTask)element).selected)
	      return true;
	    else
	      return false;
	  }
	}
