package com.britefen.sql.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

class SQLExportPageBrowseFileNameListener extends SelectionAdapter { 
	private SQLExportPage page;
	
	SQLExportPageBrowseFileNameListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Opens a save dialog whose filter and default name follow the selected export format.
	 */
	public void widgetSelected(SelectionEvent event)
	{
	  
	    FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE );
	    dialog.setText("Save");
	    // The checks run in order and are not exclusive, so if several buttons were selected the
	    // last matching block would win.
	    if (page.excelFormatButton.getSelection())
	    {
	    	dialog.setFilterNames(new String[] { "Excel File(*.xls)", "All Files (*.*)" });
	    	dialog.setFilterExtensions(new String[] { "*.xls", "*.*" });
	    	dialog.setFileName("export.xls");
	    }
	    if (page.ldifFormatButton.getSelection())
	    {
	    	dialog.setFilterNames(new String[] { "Ldif File(*.ldif)", "All Files (*.*)" });
	    	dialog.setFilterExtensions(new String[] { "*.ldif", "*.*" });
	    	dialog.setFileName("export.ldif");
	    }
	    if (page.csvFormatButton.getSelection())
	    {
	    	dialog.setFilterNames(new String[] { "Csv File(*.csv)", "All Files (*.*)" });
	    	dialog.setFilterExtensions(new String[] { "*.csv", "*.*" });
	    	dialog.setFileName("export.csv");
	    }
	    if (page.pdfFormatButton.getSelection())
	    {
	    	dialog.setFilterNames(new String[] { "Pdf File(*.pdf)", "All Files (*.*)" });
	    	dialog.setFilterExtensions(new String[] { "*.pdf", "*.*" });
	    	dialog.setFileName("export.pdf");
	    }
	    // Any of the three SQL statement formats uses the .sql extension.
	    if(page.insertStatementsButton.getSelection() || page.updateStatementsButton.getSelection() || page.deleteStatementsButton.getSelection() )
	    {
	    	dialog.setFilterNames(new String[] { "Sql File(*.sql)", "All Files (*.*)" });
	    	dialog.setFilterExtensions(new String[] { "*.sql", "*.*" });
	    	dialog.setFileName("export.sql");
	    }
	    String str = dialog.open();
	    // A null result means the dialog was cancelled, so the current file name is kept.
	    if (str != null) {
	    	page.fileNameCombo.setText(str);
	    }
	}
}
