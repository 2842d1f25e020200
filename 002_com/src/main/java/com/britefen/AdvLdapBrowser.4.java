package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.swtdesigner.SWTResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;

/**
 * Holds the directory-type flags and attributes that decide which context-menu entries are built
 * and what getPrimaryGroupId returns.
 */
public class AdvLdapBrowser {

	public boolean activeDirectoryFlag = false;
	public boolean adamDirectoryFlag = false;
	public boolean eDirectoryFlag = false;
	public AdvLdapAttribute attributeArray[];
	boolean i;

	// Builds the tree's context menu; when a menu is passed in, the entries that
	// only belong to a freshly created menu are skipped.
	public void setMenuItems(final Tree tree, final String rdnString[], Menu rootMenu) {
		boolean alreadyExisted = false;
		// Only a freshly created menu is attached to the tree. A passed-in menu is assumed to be
		// attached already.
		if (rootMenu == null) {
			rootMenu = new Menu(tree);
			tree.setMenu(rootMenu);
			// The tree is stored on the menu in both branches, so anything holding only the menu
			// can reach the tree it serves.
			rootMenu.setData("Tree", tree);
		} else {
			rootMenu.setData("Tree", tree);
			alreadyExisted = true;
		}
		// With browserFlag set, every creating or editing entry is left out and only read-only and
		// navigation entries remain. This test is repeated on each block rather than nested,
		// because the blocks are interleaved with ones that always appear.
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			MenuItem newEntry = new MenuItem(rootMenu, SWT.CASCADE);
			// A CASCADE item only opens the submenu set on it below. The Menu must be created with
			// the item as parent before setMenu accepts it.
			newEntry.addSelectionListener(new AdvLdapBrowserClosure62(this));
			newEntry.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/New_Entry_16x16.gif"));
			newEntry.setText("New Entry");

			Menu newEntryMenu = new Menu(newEntry);
			newEntry.setMenu(newEntryMenu);

			// The wizard entry and its separator appear only when neither the Active Directory nor
			// the ADAM flag is set.
			if (!activeDirectoryFlag && !adamDirectoryFlag) {

				// ----------------------------------
				// New Entry Wizard
				// ----------------------------------

				MenuItem newWizardItem = new MenuItem(newEntryMenu, SWT.NONE);
				newWizardItem.addSelectionListener(new AdvLdapBrowserClosure63(this));
				newWizardItem.setImage(SWTResourceManager.getImage(
						AdvLdapMainApp.class,
						"images/New_Entry_Wizard_16x16.gif"));
				newWizardItem.setText("New Entry Wizard");
				new MenuItem(newEntryMenu, SWT.SEPARATOR);
			}

			// ----------------------------------
			// New User
			// ----------------------------------

			MenuItem newUserItem = new MenuItem(newEntryMenu, SWT.NONE);
			newUserItem.addSelectionListener(new AdvLdapBrowserClosure64(this));
			newUserItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/User_16x16.gif"));
			newUserItem.setText("New User");

			// ----------------------------------
			// New Group
			// ----------------------------------
			MenuItem newGroupItem = new MenuItem(newEntryMenu, SWT.NONE);
			newGroupItem.addSelectionListener(new AdvLdapBrowserClosure65(this));
			newGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Group_16x16.gif"));
			newGroupItem.setText("New Group");
			new MenuItem(newEntryMenu, SWT.SEPARATOR);
			// ----------------------------------
			// New Entry like this entry...
			// ----------------------------------
			MenuItem newLikeItem = new MenuItem(newEntryMenu, SWT.NONE);
			newLikeItem.addSelectionListener(new AdvLdapBrowserClosure66(this));
			newLikeItem.setText("New Entry like this entry");

			// ----------------------------------
			// New Entry from scratch
			// ----------------------------------
			MenuItem newFromScratchItem = new MenuItem(newEntryMenu, SWT.NONE);
			newFromScratchItem.addSelectionListener(new AdvLdapBrowserClosure67(this));
			newFromScratchItem.setText("New Entry from scratch");

			new MenuItem(newEntryMenu, SWT.SEPARATOR);
			// Person, organization and group entries are built only without the Active Directory
			// flag. The address book, organization, unique group and URL group entries are further
			// dropped for ADAM.
			if (!activeDirectoryFlag) {
				MenuItem newLdapPersonItem = new MenuItem(newEntryMenu, SWT.NONE);
				newLdapPersonItem.addSelectionListener(new AdvLdapBrowserClosure68(this));
				newLdapPersonItem.setText("New LDAP Person");
				newLdapPersonItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/User_16x16.gif"));

				MenuItem newOrgPersonItem = new MenuItem(newEntryMenu, SWT.NONE);
				newOrgPersonItem.addSelectionListener(new AdvLdapBrowserClosure69(this));
				newOrgPersonItem.setText("New Organizational Person");
				newOrgPersonItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/User_16x16.gif"));

				if (!adamDirectoryFlag) {
					MenuItem newAddressEntryItem = new MenuItem(newEntryMenu, SWT.NONE);
					newAddressEntryItem.addSelectionListener(new AdvLdapBrowserClosure70(this));
					newAddressEntryItem.setText("New Address Book Entry");
					newAddressEntryItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/User_16x16.gif"));

					new MenuItem(newEntryMenu, SWT.SEPARATOR);
					// ----------------------------------
					// New Organization
					// ----------------------------------
					MenuItem newOrganizationItem = new MenuItem(newEntryMenu, SWT.NONE);

					newOrganizationItem.addSelectionListener(new AdvLdapBrowserClosure71(this));
					newOrganizationItem.setText("New Organization");
					// ----------------------------------
					// New Organizational Unit
					// ----------------------------------
					MenuItem newOrgUnitItem = new MenuItem(newEntryMenu, SWT.NONE);
					newOrgUnitItem.addSelectionListener(new AdvLdapBrowserClosure72(this));
					newOrgUnitItem.setText("New Organizational Unit");
					new MenuItem(newEntryMenu, SWT.SEPARATOR);
					// ----------------------------------
					// New Unique Group
					// ----------------------------------
					MenuItem newUniqueGroupItem = new MenuItem(newEntryMenu, SWT.NONE);
					newUniqueGroupItem.addSelectionListener(new AdvLdapBrowserClosure73(this));
					newUniqueGroupItem.setText("New Unique Group");
					newUniqueGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Group_16x16.gif"));

					// Nested groups are offered only when the eDirectory flag is set, and only
					// inside the non-AD, non-ADAM branch.
					if (eDirectoryFlag) {
						// ----------------------------------
						// New Nested Group
						// ----------------------------------
						MenuItem newNestedGroupItem = new MenuItem(newEntryMenu, SWT.NONE);
						newNestedGroupItem.addSelectionListener(new AdvLdapBrowserClosure74(this));
						newNestedGroupItem.setText("New Nested Group");
						newNestedGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
								"images/Group_16x16.gif"));

					}
					// ----------------------------------
					// New Group of URLs
					// ----------------------------------
					MenuItem newGroupofURLsItem = new MenuItem(newEntryMenu, SWT.NONE);
					newGroupofURLsItem.addSelectionListener(new AdvLdapBrowserClosure75(this));
					newGroupofURLsItem.setText("New Group Of URLs");
					newGroupofURLsItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Group_16x16.gif"));

				}
			}
			// This branch is the complement of the test above, so one of the two blocks always
			// runs. Container and InetOrgPerson are shared by Active Directory and ADAM. Computer,
			// Shared Folder and Contact are left out when the ADAM flag is set.
			if (activeDirectoryFlag || adamDirectoryFlag) {
				// ----------------------------------
				// New Container
				// ----------------------------------
				MenuItem newContainerItem = new MenuItem(newEntryMenu, SWT.NONE);
				newContainerItem.addSelectionListener(new AdvLdapBrowserClosure76(this));
				newContainerItem.setText("New Container");
				newContainerItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/Icon_ClosedFolder_16x16.gif"));

				// ----------------------------------
				// New Computer
				// ----------------------------------
				if (!adamDirectoryFlag) {
					MenuItem newComputerItem = new MenuItem(newEntryMenu, SWT.NONE);
					newComputerItem.addSelectionListener(new AdvLdapBrowserClosure77(this));
					newComputerItem.setText("New Computer");
					newComputerItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Computer_16x16.gif"));
					// ----------------------------------
					// New Shared Folder
					// ----------------------------------
					MenuItem newSharedFolderItem = new MenuItem(newEntryMenu, SWT.NONE);
					newSharedFolderItem.addSelectionListener(new AdvLdapBrowserClosure78(this));
					newSharedFolderItem.setText("New Shared Folder");
					newSharedFolderItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Shared_Folder_16x16.gif"));
				}
				// ----------------------------------
				// New InetOrgPerson
				// ----------------------------------
				MenuItem newInetOrgPersonItem = new MenuItem(newEntryMenu, SWT.NONE);
				newInetOrgPersonItem.addSelectionListener(new AdvLdapBrowserClosure79(this));
				newInetOrgPersonItem.setText("New InetOrgPerson");
				newInetOrgPersonItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/User_16x16.gif"));
				if (!adamDirectoryFlag) {
					MenuItem newContactItem = new MenuItem(newEntryMenu, SWT.NONE);
					newContactItem.addSelectionListener(new AdvLdapBrowserClosure80(this));
					newContactItem.setText("New Contact");
					newContactItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Contact_16x16.gif"));
				}

			}

			// Closes the New Entry group. It sits inside the same guard so a reused menu gets no
			// stray separator.
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Search menu item.
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			MenuItem searchItem = new MenuItem(rootMenu, SWT.NONE);
			searchItem.addSelectionListener(new AdvLdapBrowserClosure81(this));
			searchItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Search_16x16.gif"));
			// The ampersand marks the following letter as the keyboard mnemonic and is not shown.
			// The same applies to "&Copy" and "Prop&erties".
			searchItem.setText("Searc&h");
		}
		// Kept as a separate test with the same condition as the Search block, so Search is always
		// followed by exactly one separator.
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem cutItem = new MenuItem(rootMenu, SWT.NONE);
			cutItem.addSelectionListener(new AdvLdapBrowserClosure82(this));
			cutItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Cut_16x16.gif"));
			cutItem.setText("Cut");
			MenuItem copyItem = new MenuItem(rootMenu, SWT.NONE);
			copyItem.addSelectionListener(new AdvLdapBrowserClosure83(this));
			copyItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Copy_16x16.gif"));
			copyItem.setText("&Copy");
			MenuItem pasteItem = new MenuItem(rootMenu, SWT.NONE);
			pasteItem.addSelectionListener(new AdvLdapBrowserClosure84(this));
			pasteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Paste_16x16.gif"));
			pasteItem.setText("Paste");
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Copy DN
		// ----------------------------------
		MenuItem copyDnItem = new MenuItem(rootMenu, SWT.NONE);
		copyDnItem.addSelectionListener(new AdvLdapBrowserClosure85(this));
		copyDnItem.setText("Copy DN");
		// ----------------------------------
		// Copy Entry as Ldif
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem copyAsLdifItem = new MenuItem(rootMenu, SWT.NONE);
			copyAsLdifItem.addSelectionListener(new AdvLdapBrowserClosure86(this));
			copyAsLdifItem.setText("Copy Entry as Ldif");
		}
		new MenuItem(rootMenu, SWT.SEPARATOR);

		// ----------------------------------
		// Up Menu Item..
		// ----------------------------------
		MenuItem upItem = new MenuItem(rootMenu, SWT.NONE);
		upItem.addSelectionListener(new AdvLdapBrowserClosure87(this));
		upItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Upl_16x16.gif"));
		upItem.setText("Up");
		// ----------------------------------
		// Expand Menu Item
		// ----------------------------------
		MenuItem expandItem = new MenuItem(rootMenu, SWT.NONE);
		// Expand and Refresh are the only entries that receive rdnString. They work from the array
		// passed in to this call.
		expandItem.addSelectionListener(new AdvLdapBrowserClosure88(this, rdnString));
		expandItem.setText("Expand");

		new MenuItem(rootMenu, SWT.SEPARATOR);
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem renameItem = new MenuItem(rootMenu, SWT.NONE);
			renameItem.addSelectionListener(new AdvLdapBrowserClosure89(this));
			renameItem.setText("Rename");
			MenuItem deleteItem = new MenuItem(rootMenu, SWT.NONE);
			deleteItem.addSelectionListener(new AdvLdapBrowserClosure90(this));
			deleteItem.setText("Delete");
			deleteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Delete_16x16.gif"));
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}

		MenuItem refreshItem = new MenuItem(rootMenu, SWT.NONE);
		refreshItem.addSelectionListener(new AdvLdapBrowserClosure91(this, rdnString));
		refreshItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
		refreshItem.setText("Refresh");
		new MenuItem(rootMenu, SWT.SEPARATOR);
		if (!AdvLdapMainApp.browserFlag) {

			// ------------------------------------
			// View/Edit/ Group Membership
			// ------------------------------------
			MenuItem menuGroupMembershipItem = new MenuItem(rootMenu, SWT.NONE);
			menuGroupMembershipItem.addSelectionListener(new AdvLdapBrowserClosure92(this));
			// Only the label changes with the Active Directory flag. The same listener is attached
			// either way.
			if (activeDirectoryFlag) {
				menuGroupMembershipItem.setText("View/Edit Member Of");
			} else {
				menuGroupMembershipItem.setText("View/Edit Group Membership");
			}
			menuGroupMembershipItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/allgroupsentrymemberof.gif"));

			// ------------------------------------
			// View/Edit/Group Members
			// ------------------------------------
			MenuItem viewMembersItem = new MenuItem(rootMenu, SWT.NONE);
			viewMembersItem.addSelectionListener(new AdvLdapBrowserClosure93(this));
			viewMembersItem.setText("View/Edit Members");
			viewMembersItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Groupmanagement_24x32.gif"));

			new MenuItem(rootMenu, SWT.SEPARATOR);

			// ------------------------------------
			// View Nested / groups...
			// ------------------------------------
			if (activeDirectoryFlag) {
				MenuItem viewNestedMemberOfItem = new MenuItem(rootMenu, SWT.NONE);
				viewNestedMemberOfItem.addSelectionListener(new AdvLdapBrowserClosure94(this));
				viewNestedMemberOfItem.setText(StaticVersion.showNestedMemberOfList);
				viewNestedMemberOfItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/groupnested.gif"));
			}
			// ------------------------------------
			// View nested Members...
			// ------------------------------------
			if (!eDirectoryFlag) {
				MenuItem viewNestedMembersItem = new MenuItem(rootMenu, SWT.NONE);
				viewNestedMembersItem.addSelectionListener(new AdvLdapBrowserClosure95(this));
				viewNestedMembersItem.setText(StaticVersion.showNestedMemberList);
				viewNestedMembersItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/AllMembers_Nested.gif"));
				new MenuItem(rootMenu, SWT.SEPARATOR);
			}

			// ------------------------------------
			// Edit Password...
			// ------------------------------------
			MenuItem menuPasswordItem = new MenuItem(rootMenu, SWT.NONE);
			menuPasswordItem.addSelectionListener(new AdvLdapBrowserClosure96(this));
			// Active Directory and ADAM get the "Reset" label and others get "Edit". The listener
			// is the same.
			if (activeDirectoryFlag || adamDirectoryFlag) {
				menuPasswordItem.setText("Reset Password..");
			} else {
				menuPasswordItem.setText("Edit Password..");
			}
			// No separator is added here for ADAM, because the ADAM block below adds its own
			// separator after its extra password entry. This avoids two separators in a row.
			if (!adamDirectoryFlag) {
				new MenuItem(rootMenu, SWT.SEPARATOR);
			}
		}
		// This entry is added for ADAM regardless of browserFlag, so it also appears in browser
		// mode.
		if (adamDirectoryFlag) {
			MenuItem menuAdamPasswordItem = new MenuItem(rootMenu, SWT.NONE);
			menuAdamPasswordItem.addSelectionListener(new AdvLdapBrowserClosure97(this));
			menuAdamPasswordItem.setText("Edit LDAP userPassword..");

			new MenuItem(rootMenu, SWT.SEPARATOR);
		}

		// ----------------------------------
		// Export
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			MenuItem exportItem = new MenuItem(rootMenu, SWT.CASCADE);
			exportItem.addSelectionListener(new AdvLdapBrowserClosure98(this));
			exportItem.setText("Export");
			Menu exportMenu = new Menu(exportItem);
			exportItem.setMenu(exportMenu);

			MenuItem exportLdifItem = new MenuItem(exportMenu, SWT.NONE);
			exportLdifItem.addSelectionListener(new AdvLdapBrowserClosure99(this));
			exportLdifItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Ldif_16x16.gif"));
			exportLdifItem.setText("LDIF Export");
			MenuItem exportCsvItem = new MenuItem(exportMenu, SWT.NONE);
			exportCsvItem.addSelectionListener(new AdvLdapBrowserClosure100(this));
			exportCsvItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Csv_16x16.gif"));
			exportCsvItem.setText("CSV Export");
			MenuItem exportExcelItem = new MenuItem(exportMenu, SWT.NONE);
			exportExcelItem.addSelectionListener(new AdvLdapBrowserClosure101(this));
			exportExcelItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Xls_16x16.gif"));
			exportExcelItem.setText("Excel Export");
			MenuItem exportPdfItem = new MenuItem(exportMenu, SWT.NONE);
			exportPdfItem.addSelectionListener(new AdvLdapBrowserClosure102(this));
			exportPdfItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Export_pdf_16x16.gif"));
			exportPdfItem.setText("Pdf Export");

			new MenuItem(exportMenu, SWT.SEPARATOR);
			MenuItem sqlUpdateExport = new MenuItem(exportMenu, SWT.NONE);
			sqlUpdateExport.addSelectionListener(new AdvLdapBrowserClosure103(this));
			sqlUpdateExport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SQLUpdate_16x16.gif"));
			sqlUpdateExport.setText(StaticVersion.updateExport);
			MenuItem sqlInsertExport = new MenuItem(exportMenu, SWT.NONE);
			sqlInsertExport.addSelectionListener(new AdvLdapBrowserClosure104(this));
			sqlInsertExport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SQLInsert_16x16.gif"));
			sqlInsertExport.setText(StaticVersion.insertExport);
			MenuItem sqlDeleteExport = new MenuItem(exportMenu, SWT.NONE);
			sqlDeleteExport.addSelectionListener(new AdvLdapBrowserClosure105(this));
			sqlDeleteExport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SQLDelete_16x16.gif"));
			sqlDeleteExport.setText(StaticVersion.deleteExport);
			// ----------------------------------
			// Import
			// ----------------------------------
			MenuItem importItem = new MenuItem(rootMenu, SWT.CASCADE);
			importItem.addSelectionListener(new AdvLdapBrowserClosure106(this));
			importItem.setText("Import");
			Menu importMenu = new Menu(importItem);
			importItem.setMenu(importMenu);
			MenuItem ldifImport = new MenuItem(importMenu, SWT.NONE);
			ldifImport.addSelectionListener(new AdvLdapBrowserClosure107(this));
			ldifImport.setText("LDIF Import");
			ldifImport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/LdifImport_16x16.gif"));
			MenuItem sqlImport = new MenuItem(importMenu, SWT.NONE);
			sqlImport.addSelectionListener(new AdvLdapBrowserClosure108(this));
			sqlImport.setText("SQL Import");
			sqlImport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SqlImport_16x16.gif"));
		}

		// Same condition as the Export/Import block, so this separator appears only when those
		// submenus were added.
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Show in Spreadsheet Layout
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem tableItem = new MenuItem(rootMenu, SWT.CASCADE);
			tableItem.addSelectionListener(new AdvLdapBrowserClosure109(this));
			tableItem.setText("Show in Spreadsheet Layout  ");
			Menu tableMenu = new Menu(tableItem);
			tableItem.setMenu(tableMenu);
			// Fills the submenu created just above. It must run after setMenu so the cascade item
			// is already wired to tableMenu.
			addShowInReportsMenu(tree, tableMenu);
		}
		if (!AdvLdapMainApp.browserFlag) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Advanced Menu Item...
		// ----------------------------------
		MenuItem sqlMaintanceMenu = new MenuItem(rootMenu, SWT.CASCADE);
		sqlMaintanceMenu.addSelectionListener(new AdvLdapBrowserClosure110(this));
		sqlMaintanceMenu.setText("Advanced");
		Menu sqlMaintanceSubMenu = new Menu(sqlMaintanceMenu);
		sqlMaintanceMenu.setMenu(sqlMaintanceSubMenu);
		// The Advanced submenu is built in every mode and is filled the same way as the
		// spreadsheet submenu.
		addSelectStatementMenu(tree, sqlMaintanceSubMenu);

		new MenuItem(rootMenu, SWT.SEPARATOR);
		MenuItem rebindUsingEntryItem = new MenuItem(rootMenu, SWT.NONE);
		rebindUsingEntryItem.addSelectionListener(new AdvLdapBrowserClosure111(this));

		rebindUsingEntryItem.setText("Rebind using this Entry");
		rebindUsingEntryItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Bind_16x16.gif"));

		MenuItem connectionSettings = new MenuItem(rootMenu, SWT.NONE);
		connectionSettings.addSelectionListener(new AdvLdapBrowserClosure112(this));
		connectionSettings.setText("Connection Settings...");

		MenuItem operationalAttributes = new MenuItem(rootMenu, SWT.NONE);
		operationalAttributes.addSelectionListener(new AdvLdapBrowserClosure113(this));
		operationalAttributes.setText("Configure Operational Attributes");
		operationalAttributes.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/operational_16x16.gif"));

		if (!AdvLdapMainApp.browserFlag) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
			MenuItem menuPropertiesItem = new MenuItem(rootMenu, SWT.NONE);
			menuPropertiesItem.addSelectionListener(new AdvLdapBrowserClosure114(this));
			menuPropertiesItem.setText("Prop&erties");
		}

		// Registered after all items exist, so the listener holds the Expand item built in this
		// call. A new listener is added on every call, including with a reused menu.
		rootMenu.addMenuListener(new AdvLdapBrowserClosure115(this, expandItem));

	}

	public String getPrimaryGroupId() {
		if (activeDirectoryFlag || adamDirectoryFlag) {
			for (int i = 0; i < attributeArray.length; i++) {
				AdvLdapAttribute advLdapAttribute = attributeArray[i];
				if (advLdapAttribute.attribute.equalsIgnoreCase("primaryGroupID")) {
					return advLdapAttribute.value;
				}
			}
		} else {
			return null;
		}
		return null;

	}

}
