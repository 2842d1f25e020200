/*
 * Builds a resizable, application-modal child dialog over the given parent shell, sizes it in
 * createContents, centres it on the primary monitor and opens it, all within the constructor. The
 * shell is kept in childShell, which createContents reads, so the field must be set before that
 * call.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

// Page2 of Create Attribute UI


public class AddNewAttribute2{
	
	private List list2;

	private Text text_2;
	
	private Text text;

	private List list_2;
	
	private String[] selectedList;
	
	public Shell childShell;
	
	public TableViewer tableViewer;

	public AdvLdapAttribute advLdapAttribute;

	public Composite composite_4;

	public AdvLdapBrowser currentAdvLdapBrowser;

	public AdvLdapAttribute attributeArray[];

	public ArrayList notInNewList = new ArrayList();

	public ArrayList newRequiredAttributeList = new ArrayList();

	public ArrayList notInBeforeList;
	
	public Table table_1;
	
	public Composite composite_1;

	int tableFontHeight;

	public ArrayList nullList = new ArrayList();
	
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	
	public boolean next;
	
	AttributeObjectClassDO[] attributeObjectClassDOList;

	private ArrayList modList = new ArrayList();

	private String currentDn;

	private String selectedString;

	public Label selectedAttributesLabel;

	public Label availableAttributesLabel;
	/**
	 * Open the window.
	 */
	public AddNewAttribute2(Shell parent, TableViewer tableViewer, AdvLdapAttribute advLdapAttribute) {
		
		Shell child = new Shell(parent, SWT.DIALOG_TRIM|SWT.APPLICATION_MODAL|SWT.RESIZE);

		// Must be assigned before createContents runs, because createContents works on this field
		// and not on its Shell parameter; a null field there would throw NullPointerException.
		childShell= child;
		// Zero spacing and margins let the dialog's content reach the shell edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		
		childShell.setLayout(gridLayout);
       
        
		
		
		// This sets the shell size, so it must come before getBounds below or the centring would
		// use the default size.
		createContents(child, child.getDisplay());
		
	
        
		
	
		//this is to center the screen
		
      
		Monitor primary = parent.getDisplay().getPrimaryMonitor ();
		// Centring uses the primary monitor's bounds, not the parent shell's. For example, a
		// 1920x1080 monitor at 0,0 and a 572x574 dialog give x = (1920-572)/2 = 674 and y =
		// (1080-574)/2 = 253.
		Rectangle bounds = primary.getBounds ();
		Rectangle rect = childShell.getBounds ();

		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		childShell.setLocation (x, y);
		// Opening after setLocation means the dialog first appears already centred.
		childShell.open();

			

	
		
	}

	

	/**
	 * Create contents of the window.
	 */
	protected void createContents(Shell child, Display display) {
		
		childShell.setText("SWT Application");
		// These are the fixed starting dimensions that the centring arithmetic uses.
		childShell .setSize(572, 574);

	}
	
	
	


}
