package com.britefen;

import com.britefen.editors.add.AddRemoveObjectClassesDialog;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPModification;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;
import java.util.Iterator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser {

	public IconCache iconCache = null;

	Shell shell;

	public String currentDn = "";

	public AdvLdapAttribute[] attributeArray;

	MenuItem menuItem;

	/*
	 * Context menu generator for the attribute table
	 */
	public Menu setTableMenu(final Table propertyTable, final TableViewer propertyTableViewer, Menu menu) {

		// A caller may pass an existing menu to append items to; only when none is given is a new
		// one created and attached to the table. Each call also adds another key listener and
		// double click listener, so calling this twice on the same table registers both twice.
		if (menu == null) {
			menu = new Menu(propertyTable);
			propertyTable.setMenu(menu);
		}

		// Item listeners find the viewer through this key on their parent menu, so it must be set
		// on every menu that holds editing items.
		menu.setData("tableviewer", propertyTableViewer);

		// Keyboard and double click handling for the table
		propertyTable.addKeyListener(new AdvLdapBrowserClosure116(this, propertyTableViewer));
		propertyTableViewer.addDoubleClickListener(new AdvLdapBrowserClosure117(this));

		// Editing items are built only when the browser flag is off.
		if (!AdvLdapMainApp.browserFlag) {

			// Add value
			final MenuItem addValue = new MenuItem(menu, SWT.NONE);
			addValue.addSelectionListener(new AdvLdapBrowserClosure118(this));
			addValue.setText("Add Another Value");

			// Add Attribute
			final MenuItem addAttribute = new MenuItem(menu, SWT.NONE);
			addAttribute.addSelectionListener(new AdvLdapBrowserClosure119(this));
			addAttribute.setText("Add Attribute");

			// Add/Remove Classes
			final MenuItem addObjectClasses = new MenuItem(menu, SWT.NONE);
			addObjectClasses.addSelectionListener(new AdvLdapBrowserClosure120(this));
			addObjectClasses.setText("Add/Remove objectClass");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Edit attribute
			final MenuItem editAttribute = new MenuItem(menu, SWT.NONE);
			editAttribute.addSelectionListener(new AdvLdapBrowserClosure121(this));
			editAttribute.setText("Edit");

			// Delete Attribute Value
			final MenuItem deleteAttribute = new MenuItem(menu, SWT.NONE);
			deleteAttribute.addSelectionListener(new AdvLdapBrowserClosure122(this));
			deleteAttribute.setText("Delete This Value");
			deleteAttribute.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));

			// Edit With
			final MenuItem editWithMenu = new MenuItem(menu, SWT.CASCADE);
			editWithMenu.addSelectionListener(new AdvLdapBrowserClosure123(this));
			editWithMenu.setText("Edit Value With .....");

			// The submenu stores the same "tableviewer" key because its items' parent is this
			// submenu, not the main context menu.
			final Menu editMenu = new Menu(editWithMenu);
			editWithMenu.setMenu(editMenu);
			editMenu.setData("tableviewer", propertyTableViewer);

			final MenuItem textEditor = new MenuItem(editMenu, SWT.CHECK);
			textEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TextEditor_16x16.gif"));
			textEditor.addSelectionListener(new AdvLdapBrowserClosure124(this));
			textEditor.setText("Text Editor");

			new MenuItem(editMenu, SWT.SEPARATOR);

			final MenuItem booleanEditor = new MenuItem(editMenu, SWT.CHECK);
			booleanEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BooleanEditor_16x16.gif"));
			booleanEditor.addSelectionListener(new AdvLdapBrowserClosure125(this));
			booleanEditor.setText("Boolean Editor");

			final MenuItem dnEditor = new MenuItem(editMenu, SWT.CHECK);
			dnEditor.addSelectionListener(new AdvLdapBrowserClosure126(this));
			dnEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/DnEditor_16x16.gif"));
			dnEditor.setText("DN Editor");

			final MenuItem fileEditor = new MenuItem(editMenu, SWT.CHECK);
			fileEditor.addSelectionListener(new AdvLdapBrowserClosure127(this));
			fileEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/FileEditor_16x16.gif"));
			fileEditor.setText("File/Hex Dialog");

			final MenuItem imageEditor = new MenuItem(editMenu, SWT.CHECK);
			imageEditor.addSelectionListener(new AdvLdapBrowserClosure128(this));
			imageEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ImageEditor_16x16.gif"));
			imageEditor.setText("Image Editor");

			final MenuItem integerEditor = new MenuItem(editMenu, SWT.CHECK);
			integerEditor.addSelectionListener(new AdvLdapBrowserClosure129(this));
			integerEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/NumberEditor_16x16.gif"));
			integerEditor.setText("Integer Editor");

			final MenuItem passwordEditor = new MenuItem(editMenu, SWT.CHECK);
			passwordEditor.addSelectionListener(new AdvLdapBrowserClosure130(this));
			passwordEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/PasswordEditor_16x16.gif"));
			passwordEditor.setText("Password Editor");

			final MenuItem generalizedTimeEditor = new MenuItem(editMenu, SWT.CHECK);
			generalizedTimeEditor.addSelectionListener(new AdvLdapBrowserClosure131(this));
			generalizedTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GeneralizedTimeEditor_16x16.gif"));
			generalizedTimeEditor.setText("Generalized Time Editor");

			final MenuItem adTimeEditor = new MenuItem(editMenu, SWT.CHECK);
			adTimeEditor.addSelectionListener(new AdvLdapBrowserClosure132(this));
			adTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ADTimeEditor_16x16.gif"));
			adTimeEditor.setText("AD Time Editor");

			final MenuItem nano100Editor = new MenuItem(editMenu, SWT.CHECK);
			nano100Editor.addSelectionListener(new AdvLdapBrowserClosure133(this));
			nano100Editor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/100NanoSecond_16x16.gif"));
			nano100Editor.setText("Nano 100 Editor");

			final MenuItem unixTimeEditor = new MenuItem(editMenu, SWT.CHECK);
			unixTimeEditor.addSelectionListener(new AdvLdapBrowserClosure134(this));
			unixTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UnixTimeEditor_16x16.gif"));
			unixTimeEditor.setText("Unix Time Editor");

			final MenuItem activeDirectorySIDEditor = new MenuItem(editMenu, SWT.CHECK);
			activeDirectorySIDEditor.addSelectionListener(new AdvLdapBrowserClosure135(this));
			activeDirectorySIDEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.sidImage));
			activeDirectorySIDEditor.setText("AD SID Editor");

			final MenuItem activeDirectoryGUIDEditor = new MenuItem(editMenu, SWT.CHECK);
			activeDirectoryGUIDEditor.addSelectionListener(new AdvLdapBrowserClosure136(this));
			activeDirectoryGUIDEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.guidImage));
			activeDirectoryGUIDEditor.setText("AD GUID Editor");

			final MenuItem certificateEditor = new MenuItem(editMenu, SWT.CHECK);
			certificateEditor.addSelectionListener(new AdvLdapBrowserClosure137(this));
			certificateEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));
			certificateEditor.setText("Certificate Editor");

			/*
			 * Depending on the selection, show the appropriate editors in menu
			 */
			editMenu.addMenuListener(new AdvLdapBrowserClosure138(this, booleanEditor, dnEditor, fileEditor, imageEditor, generalizedTimeEditor, adTimeEditor, textEditor, integerEditor, passwordEditor, nano100Editor, unixTimeEditor));

			// Separator
			new MenuItem(editMenu, SWT.SEPARATOR);

			// Restore default editor
			final MenuItem restoreDefault = new MenuItem(editMenu, SWT.NONE);
			restoreDefault.addSelectionListener(new AdvLdapBrowserClosure139(this));
			restoreDefault.setText("Restore Default Editor");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);
		}

		// This second block uses the same flag test as the editing block, so read-only browsing
		// shows neither the editing items nor the lookup, copy, reload and properties items; only
		// the operational attributes item below is always added.
		if (!AdvLdapMainApp.browserFlag) {

			// Locate attribute schema tree
			final MenuItem locateAttributeInSchemaTree = new MenuItem(menu, SWT.NONE);
			locateAttributeInSchemaTree.addSelectionListener(new AdvLdapBrowserClosure140(this));
			locateAttributeInSchemaTree.setText("Locate Attribute in Schema Tree");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Show values from all DCs if Active Directory is selected during connect
			if ((AdvLdapMainApp.currentAdvLdapBrowser != null) && (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag) && (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null) && (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)) {
				final MenuItem locateAttributeFromAllDCs = new MenuItem(menu, SWT.NONE);
				locateAttributeFromAllDCs.addSelectionListener(new AdvLdapBrowserClosure141(this));
				locateAttributeFromAllDCs.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AllDCList_16x16.gif"));
				locateAttributeFromAllDCs.setText("Show Values from All DC's");

				// Separator
				new MenuItem(menu, SWT.SEPARATOR);
			}

			// Copy attribute name
			final MenuItem copyAttributeName = new MenuItem(menu, SWT.NONE);
			copyAttributeName.addSelectionListener(new AdvLdapBrowserClosure142(this));
			copyAttributeName.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyAttributeName.setText("Copy Attribute Name");

			// Copy value
			final MenuItem copyValue = new MenuItem(menu, SWT.NONE);
			copyValue.addSelectionListener(new AdvLdapBrowserClosure143(this));
			copyValue.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyValue.setText("Copy Value");

			// Copy Text
			final MenuItem copyText = new MenuItem(menu, SWT.NONE);
			copyText.addSelectionListener(new AdvLdapBrowserClosure144(this));
			copyText.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyText.setText("Copy Text");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			final MenuItem menuItemReferesh = new MenuItem(menu, SWT.NONE);
			menuItemReferesh.addSelectionListener(new AdvLdapBrowserClosure145(this));
			menuItemReferesh.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
			menuItemReferesh.setText("Reload");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Attribute properties
			final MenuItem attributeProperties = new MenuItem(menu, SWT.NONE);
			attributeProperties.addSelectionListener(new AdvLdapBrowserClosure146(this, attributeProperties));
			attributeProperties.setText("Properties");
		}

		// Separator
		new MenuItem(menu, SWT.SEPARATOR);

		// Select which operational attributes to display
		final MenuItem operationalAttributes = new MenuItem(menu, SWT.NONE);
		operationalAttributes.addSelectionListener(new AdvLdapBrowserClosure147(this));
		operationalAttributes.setText("Select Operational Attributes to Display");
		operationalAttributes.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/operational_16x16.gif"));

		return menu;
	}

	/**
	 * Variant of the table menu for report tables. Unlike the main menu, the lookup, copy, reload
	 * and properties items are added even when the browser flag is on, the editor submenu has no
	 * AD SID, GUID or certificate editors, and the editor listeners receive the viewer directly.
	 */
	public Menu setTableMenuForReports(final Table propertyTable, final TableViewer propertyTableViewer, Menu menu) {

		// Any exception while building the menu is printed and null is returned, so callers must
		// handle a null menu.
		try {
			if (menu == null) {
				menu = new Menu(propertyTable);
				propertyTable.setMenu(menu);
			}

			menu.setData("tableviewer", propertyTableViewer);

			// Keyboard and double click handling for the table
			propertyTable.addKeyListener(new AdvLdapBrowserClosure148(this, propertyTableViewer));
			propertyTableViewer.addDoubleClickListener(new AdvLdapBrowserClosure149(this));

			if (!AdvLdapMainApp.browserFlag) {

				// Add value
				final MenuItem addValue = new MenuItem(menu, SWT.NONE);
				addValue.addSelectionListener(new AdvLdapBrowserClosure150(this));
				addValue.setText("Add Another Value");

				// Add Attribute
				final MenuItem addAttribute = new MenuItem(menu, SWT.NONE);
				addAttribute.addSelectionListener(new AdvLdapBrowserClosure151(this));
				addAttribute.setText("Add Attribute");

				// Add/Remove Classes
				final MenuItem addObjectClasses = new MenuItem(menu, SWT.NONE);
				addObjectClasses.addSelectionListener(new AdvLdapBrowserClosure152(this));
				addObjectClasses.setText("Add/Remove objectClass");

				// Separator
				new MenuItem(menu, SWT.SEPARATOR);

				// Edit attribute
				final MenuItem editAttribute = new MenuItem(menu, SWT.NONE);
				editAttribute.addSelectionListener(new AdvLdapBrowserClosure153(this));
				editAttribute.setText("Edit");

				// Delete Attribute Value
				final MenuItem deleteAttribute = new MenuItem(menu, SWT.NONE);
				deleteAttribute.addSelectionListener(new AdvLdapBrowserClosure154(this));
				deleteAttribute.setText("Delete");
				deleteAttribute.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));

				// Edit With
				final MenuItem editWithMenu = new MenuItem(menu, SWT.CASCADE);
				editWithMenu.addSelectionListener(new AdvLdapBrowserClosure155(this));
				editWithMenu.setText("Edit Value With .....");

				final Menu editMenu = new Menu(editWithMenu);
				editWithMenu.setMenu(editMenu);
				editMenu.setData("tableviewer", propertyTableViewer);

				final MenuItem textEditor = new MenuItem(editMenu, SWT.CHECK);
				textEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TextEditor_16x16.gif"));
				textEditor.addSelectionListener(new AdvLdapBrowserClosure156(this, propertyTableViewer));
				textEditor.setText("Text Editor");

				new MenuItem(editMenu, SWT.SEPARATOR);

				final MenuItem booleanEditor = new MenuItem(editMenu, SWT.CHECK);
				booleanEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BooleanEditor_16x16.gif"));
				booleanEditor.addSelectionListener(new AdvLdapBrowserClosure157(this, propertyTableViewer));
				booleanEditor.setText("Boolean Editor");

				final MenuItem dnEditor = new MenuItem(editMenu, SWT.CHECK);
				dnEditor.addSelectionListener(new AdvLdapBrowserClosure158(this, propertyTableViewer));
				dnEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/DnEditor_16x16.gif"));
				dnEditor.setText("DN Editor");

				final MenuItem fileEditor = new MenuItem(editMenu, SWT.CHECK);
				fileEditor.addSelectionListener(new AdvLdapBrowserClosure159(this, propertyTableViewer));
				fileEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/FileEditor_16x16.gif"));
				fileEditor.setText("File/Hex Dialog");

				final MenuItem imageEditor = new MenuItem(editMenu, SWT.CHECK);
				imageEditor.addSelectionListener(new AdvLdapBrowserClosure160(this, propertyTableViewer));
				imageEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ImageEditor_16x16.gif"));
				imageEditor.setText("Image Editor");

				final MenuItem integerEditor = new MenuItem(editMenu, SWT.CHECK);
				integerEditor.addSelectionListener(new AdvLdapBrowserClosure161(this, propertyTableViewer));
				integerEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/NumberEditor_16x16.gif"));
				integerEditor.setText("Integer Editor");

				final MenuItem passwordEditor = new MenuItem(editMenu, SWT.CHECK);
				passwordEditor.addSelectionListener(new AdvLdapBrowserClosure162(this, propertyTableViewer));
				passwordEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/PasswordEditor_16x16.gif"));
				passwordEditor.setText("Password Editor");

				final MenuItem generalizedTimeEditor = new MenuItem(editMenu, SWT.CHECK);
				generalizedTimeEditor.addSelectionListener(new AdvLdapBrowserClosure163(this, propertyTableViewer));
				generalizedTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GeneralizedTimeEditor_16x16.gif"));
				generalizedTimeEditor.setText("Generalized Time Editor");

				final MenuItem adTimeEditor = new MenuItem(editMenu, SWT.CHECK);
				adTimeEditor.addSelectionListener(new AdvLdapBrowserClosure164(this, propertyTableViewer));
				adTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ADTimeEditor_16x16.gif"));
				adTimeEditor.setText("AD Time Editor");

				final MenuItem nano100Editor = new MenuItem(editMenu, SWT.CHECK);
				nano100Editor.addSelectionListener(new AdvLdapBrowserClosure165(this, propertyTableViewer));
				nano100Editor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/100NanoSecond_16x16.gif"));
				nano100Editor.setText("Nano 100 Editor");

				final MenuItem unixTimeEditor = new MenuItem(editMenu, SWT.CHECK);
				unixTimeEditor.addSelectionListener(new AdvLdapBrowserClosure166(this, propertyTableViewer));
				unixTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UnixTimeEditor_16x16.gif"));
				unixTimeEditor.setText("Unix Time Editor");

				/*
				 * Depending on the selection, show the appropriate editors in menu
				 */
				editMenu.addMenuListener(new AdvLdapBrowserClosure167(this, booleanEditor, dnEditor, fileEditor, imageEditor, generalizedTimeEditor, adTimeEditor, textEditor, integerEditor, passwordEditor, nano100Editor, unixTimeEditor));

				// Separator
				new MenuItem(editMenu, SWT.SEPARATOR);

				// Restore default editor
				final MenuItem restoreDefault = new MenuItem(editMenu, SWT.NONE);
				restoreDefault.addSelectionListener(new AdvLdapBrowserClosure168(this, propertyTableViewer));
				restoreDefault.setText("Restore Default Editor");

				// Separator
				new MenuItem(menu, SWT.SEPARATOR);

			}

			// Add all other menu items

			// Locate attribute schema tree
			final MenuItem locateAttributeInSchemaTree = new MenuItem(menu, SWT.NONE);
			locateAttributeInSchemaTree.addSelectionListener(new AdvLdapBrowserClosure169(this));
			locateAttributeInSchemaTree.setText("Locate Attribute in Schema Tree");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Copy attribute name
			final MenuItem copyAttributeName = new MenuItem(menu, SWT.NONE);
			copyAttributeName.addSelectionListener(new AdvLdapBrowserClosure170(this));
			copyAttributeName.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyAttributeName.setText("Copy Attribute Name");

			// Copy value
			final MenuItem copyValue = new MenuItem(menu, SWT.NONE);
			copyValue.addSelectionListener(new AdvLdapBrowserClosure171(this));
			copyValue.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyValue.setText("Copy Value");

			// Copy Text
			final MenuItem copyText = new MenuItem(menu, SWT.NONE);
			copyText.addSelectionListener(new AdvLdapBrowserClosure172(this));
			copyText.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyText.setText("Copy Text");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			final MenuItem menuItemReferesh = new MenuItem(menu, SWT.NONE);
			menuItemReferesh.addSelectionListener(new AdvLdapBrowserClosure173(this));
			menuItemReferesh.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
			menuItemReferesh.setText("Reload");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Attribute properties
			final MenuItem attributeProperties = new MenuItem(menu, SWT.NONE);
			attributeProperties.addSelectionListener(new AdvLdapBrowserClosure174(this, attributeProperties));
			attributeProperties.setText("Properties");

			return menu;
		} catch (final Exception e1) {
			e1.printStackTrace();
			return null;
		}
	}

	public void deleteAttribute(final SelectionEvent event, final boolean browseEditFlag, final TableViewer propertyTableViewer) {

		// The viewer is read back from the "tableviewer" data stored on the parent menu, so this
		// works for both the main menu and the "Edit Value With" submenu, which each carry that
		// key; the propertyTableViewer argument is only passed on to the progress runner.
		final TableViewer tableViewer = (TableViewer) ((Menu) ((MenuItem) event.widget).getParent()).getData("tableviewer");

		final ArrayList objectClassValues = new ArrayList(); // objectClass values to remove
		final ArrayList deleteAttributes = new ArrayList(); // Attribute delete modifications

		/*
		 * Non-empty objectClass values are collected for the add/remove objectClass
		 * dialog, all other existing values become delete modifications
		 */
		final Iterator<AdvLdapAttribute> i = ((IStructuredSelection) tableViewer.getSelection()).iterator();

		while (i.hasNext()) {
			final AdvLdapAttribute advLdapAttribute = i.next();

			// Just delete new values
			if (advLdapAttribute.newValue == true) {
				tableViewer.remove(advLdapAttribute);
			}

			// Delete existing values
			else {

				final String value = advLdapAttribute.getValue();
				// Only a non-empty value of an attribute named objectClass (matched ignoring case)
				// is held back for the objectClass dialog; an objectClass row with a null or empty
				// value falls through to a plain delete modification like any other attribute.
				if (null != value && !value.equals("") && advLdapAttribute.getAttribute().equalsIgnoreCase("objectClass")) {
					objectClassValues.add(value);
				}

				// All else basic attributes are treated the same
				else {

					final LDAPModification ldapModification = new LDAPModification(LDAPModification.DELETE, CreateAttributeList.createDeleteAttribute(advLdapAttribute));
					deleteAttributes.add(ldapModification);
				}
			}

		}

		// If this is just delete of attributes, then call delete right away
		if ((objectClassValues.size() == 0) && (deleteAttributes.size() > 0)) {
			new LdapModificationProgress(shell, deleteAttributes, AdvLdapMainApp.currentAdvLdapBrowser, "Deleting Attribute(s)", "Deleting Attribute(s), please wait....", "Error occured while deleting attribute(s)", null, false, propertyTableViewer, browseEditFlag);
			return;
		}

		// If objectClass values are involved, launch the add/remove objectClass dialog
		final String[] objectClassNames = (String[]) objectClassValues.toArray(new String[objectClassValues.size()]);
		// Any collected delete modifications are handed to the objectClass dialog instead of being
		// sent here, so a selection that mixes objectClass values with other attributes is applied
		// in one pass from that dialog.
		new AddRemoveObjectClassesDialog(this.shell, AdvLdapMainApp.currentAdvLdapBrowser, attributeArray, currentDn, objectClassNames, true, deleteAttributes);

	}

	// Creates the root node below the given tree item when the browser starts or connects
	public TreeItem setRootBase(final TreeItem treeItem, String baseDN) {

		String itemName = baseDN;

		// If baseDN(No DN chosen in search), set to RootDSE
		if (baseDN == null || baseDN.equals("")) {
			baseDN = "RootDSE";
			itemName = "";
		}

		final TreeItem rootTreeItem = new TreeItem(treeItem, SWT.NULL);
		rootTreeItem.setText(baseDN);
		rootTreeItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
		// The expanded and collapsed icon keys let tree listeners swap the folder image when the
		// node opens or closes; both hold indexes into the icon cache's stock images.
		rootTreeItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
		rootTreeItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
		// The root is marked as already expanded and as the root element, so expansion logic keyed
		// on these flags treats it differently from ordinary child nodes.
		rootTreeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("childDn", itemName);
		rootTreeItem.setData("WhatItem", "Attribute");

		return rootTreeItem;

	}

	/**
	 * Creates the root node directly in the tree. An empty or null base DN gives a node labelled
	 * and addressed as RootDSE, and the root always gets an empty "parentDn" and the container
	 * item type, which the TreeItem overload does not set.
	 */
	public TreeItem setRootBase(final Tree tree, String baseDN) {
		String itemName = baseDN;

		// If baseDN(No DN chosen in search), set to RootDSE
		if (baseDN == null || baseDN.equals("")) {
			baseDN = "RootDSE";
			itemName = "RootDSE";
		}
		final TreeItem rootTreeItem = new TreeItem(tree, SWT.NULL);
		rootTreeItem.setText(baseDN);
		rootTreeItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
		rootTreeItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
		rootTreeItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
		rootTreeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("childDn", itemName);
		rootTreeItem.setData("parentDn", "");
		rootTreeItem.setData("WhatItem", "Attribute");
		rootTreeItem.setData("ItemType", "container");
		return rootTreeItem;
	}
}
