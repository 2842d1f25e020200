package com.britefen.cert.ui;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Swaps the details table filter to match the combo text, keeping at most one of these filters
 * installed at a time.
 */
class CertViewerShowComboListener extends SelectionAdapter {
	private CertViewer viewer;
	private final ViewerFilter version1Filter;
	private final ViewerFilter extensionsFilter;
	private final ViewerFilter criticalExtensionsFilter;
	private final ViewerFilter propertiesFilter;

	CertViewerShowComboListener(CertViewer viewer, ViewerFilter version1Filter, ViewerFilter extensionsFilter,
			ViewerFilter criticalExtensionsFilter, ViewerFilter propertiesFilter) {
		super();
		this.viewer = viewer;
		this.version1Filter = version1Filter;
		this.extensionsFilter = extensionsFilter;
		this.criticalExtensionsFilter = criticalExtensionsFilter;
		this.propertiesFilter = propertiesFilter;
	}

		/**
		 * Each branch removes the previous filter before adding the new one; skipping removal
		 * would stack filters, and rows would have to pass all of them.
		 */
		public void widgetSelected(SelectionEvent event) {
			CCombo comboSelect = (CCombo) event.widget;

			// ALL_OPTIONS clears the filter, so every row is shown again.
			if (comboSelect.getText().equals(CertViewer.ALL_OPTIONS)) {

				if (viewer.currentFilter != null){
					viewer.detailsViewer.removeFilter(viewer.currentFilter);
				}
				// Reset so the next choice does not try to remove a filter that is already gone.
				viewer.currentFilter = null;
			}

			if (comboSelect.getText().equals(CertViewer.VERSION1_ONLY)) {
				if (viewer.currentFilter != null){
					viewer.detailsViewer.removeFilter(viewer.currentFilter);
					
				}
				viewer.detailsViewer.addFilter(version1Filter);
				// currentFilter must name exactly the filter installed, because the next selection
				// removes it by reference.
				viewer.currentFilter = version1Filter;
			}

			if (comboSelect.getText().equals(CertViewer.EXTENSIONS_ONLY)) {
				if (viewer.currentFilter != null){
					viewer.detailsViewer.removeFilter(viewer.currentFilter);
					
				}
				viewer.detailsViewer.addFilter(extensionsFilter);
				viewer.currentFilter = extensionsFilter;
			}
			
			if (comboSelect.getText().equals(CertViewer.CRITICAL_EXTENSIONS_ONLY)) {
				if (viewer.currentFilter != null){
					viewer.detailsViewer.removeFilter(viewer.currentFilter);
				}
				viewer.detailsViewer.addFilter(criticalExtensionsFilter);
				viewer.currentFilter = criticalExtensionsFilter;
			}
			
			if (comboSelect.getText().equals(CertViewer.PROPERTIES_ONLY)) {
				if (viewer.currentFilter != null){
					viewer.detailsViewer.removeFilter(viewer.currentFilter);
				}
				viewer.detailsViewer.addFilter(propertiesFilter);
				viewer.currentFilter = propertiesFilter;
			}

		}
	}
