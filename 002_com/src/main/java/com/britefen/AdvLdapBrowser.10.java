package com.britefen;

import com.britefen.history.HistoryListener;
import com.britefen.history.ItemHistory;
import com.britefen.misc.IgnoreCaseComparator;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import java.util.TreeMap;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Holds one browser's widgets, connection and schema data, and builds its schema tree, history
 * entries and entry icons.
 */
public class AdvLdapBrowser
{
	/**
	 * Icon cache
	 */
	public IconCache					iconCache										= null;

	public CTabFolder					tabFolder;
	public ConnectionDO					connectionDO;

	public SchemaSingleton				schemaSingleton;
	MenuItem							menuItem;
	public CTabFolder					topTabFolder;

	boolean								busy;
	TreeItem							attributeTypesItem;
	private Tree						schemaTree;

	public static String subStringFirstPart(String str)
	{
		if (str == null || str.equals(""))
		{
			return str;
		}

		if (!str.contains(","))
			return str;

		if (str.contains("\\,"))
		{
			// Escaped commas ("\,") are masked with a placeholder so indexOf(",") finds only a
			// real separator; the placeholder is turned back into a plain comma afterwards.
			String temp = str.replaceAll("\\\\,", "##42#");
			// This branch returns the text after the first unescaped comma, not before it. For
			// "cn=a\,b,ou=x" it returns "ou=x".
			return temp.substring(temp.indexOf(",") + 1, temp.length()).replaceAll("##42#", ",");
		}

		// Plain case: "cn=a,ou=x,dc=y" gives "cn=a". Null, empty and comma-free input are returned
		// unchanged above.
		return str.substring(0, str.indexOf(','));
	}

	public String subStringGetDomainFromConf(String str)
	{

		try
		{
			try
			{

				// The domain suffix is taken from the first '.' onward, dot included. For
				// "dc1.corp.local" that is ".corp.local". It is returned only when the connection
				// host has the same suffix, ignoring case.
				if (AdvLdapMainApp.userLoggedInDomainController != null)
				{
					String tempDomainName = AdvLdapMainApp.userLoggedInDomainController.substring(AdvLdapMainApp.userLoggedInDomainController.indexOf('.'), AdvLdapMainApp.userLoggedInDomainController
							.length());
					if (tempDomainName.equalsIgnoreCase(connectionDO.getHostName().substring(connectionDO.getHostName().indexOf('.'), connectionDO.getHostName().length())))
					{
						return tempDomainName;
					}
				}
			}
			catch (Exception ex)
			{
				// A name without a '.' makes indexOf return -1 and substring throw. That lands
				// here, and the method goes on to derive the domain from str.
				ex.printStackTrace();
			}

			if (str == null || str.equals(""))
			{
				return str;
			}

			if (!str.contains(","))
				return str;

			if (str.contains("\\,"))
			{
				String temp = str.replaceAll("\\\\,", "##42#");
				return temp.substring(temp.indexOf(",") + 1, temp.length()).replaceAll("##42#", ",");
			}

			// Keeps the comma, so ",DC=corp,DC=local" becomes ",dc=corp,dc=local" after
			// lowercasing. Each ",dc=" then becomes ".", giving ".corp.local", the same
			// leading-dot form as the domain-controller branch.
			str = str.substring(str.indexOf(','), str.length());
			str = str.toLowerCase();
			str = str.replaceAll(",dc=", ".");
			return str;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();

		}
		// Reached only after an exception in the outer block; callers get "" rather than null.
		return "";
	}

	/**
	 * Returns everything after the first '='. "cn=John" gives "John" and "cn=" gives "". Input
	 * without '=' is returned as is, and null gives null.
	 */
	public static String getRDNValue(String item)
	{
		if (item == null)
			return null;

		if (!item.contains("="))
		{
			return item;
		}
		// Always true once '=' is present, so the null return below is reached only for null
		// input.
		if (item.length() >= item.indexOf('=') + 1)
		{
			return item.substring(item.indexOf('=') + 1, item.length());
		}
		return null;
	}

	/**
	 * Builds a fixed "Schema" root with four folders. Each folder gets one empty child so the tree
	 * shows an expand arrow before any data is loaded. "HasEmptyChilds" marks that this child is a
	 * placeholder to replace on expansion.
	 */
	public void initializeSchemaTree()
	{
		TreeItem schemaItem = new TreeItem(schemaTree, 0);
		schemaItem.setText("Schema");
		schemaItem.setData("RootElement", StaticText.trueBoolean);
		schemaItem.setData("WhatItem", "Schema");
		schemaItem.setData("AlreadyExpanded", StaticText.falseBoolean);
		schemaItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		// The image keys store IconCache indexes, not Image objects, so expand and collapse
		// handlers must look the image up in stockImages.
		schemaItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		schemaItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		attributeTypesItem = new TreeItem(schemaItem, 0);
		attributeTypesItem.setText("attributeTypes");
		attributeTypesItem.setData("HasEmptyChilds", StaticText.trueBoolean);
		attributeTypesItem.setData("AlreadyExpanded", StaticText.falseBoolean);
		attributeTypesItem.setData("RootElement", StaticText.trueBoolean);
		new TreeItem(attributeTypesItem, 0);

		attributeTypesItem.setData("WhatItem", "Schema");
		attributeTypesItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		attributeTypesItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		attributeTypesItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		TreeItem objectClasses = new TreeItem(schemaItem, 0);
		objectClasses.setText("objectClasses");
		objectClasses.setData("HasEmptyChilds", StaticText.trueBoolean);
		objectClasses.setData("AlreadyExpanded", StaticText.falseBoolean);
		objectClasses.setData("RootElement", StaticText.trueBoolean);
		new TreeItem(objectClasses, 0);

		objectClasses.setData("WhatItem", "Schema");
		objectClasses.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		objectClasses.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		objectClasses.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		TreeItem matchingRules = new TreeItem(schemaItem, 0);
		matchingRules.setText("matchingRules");
		matchingRules.setData("HasEmptyChilds", StaticText.trueBoolean);
		matchingRules.setData("AlreadyExpanded", StaticText.falseBoolean);
		matchingRules.setData("RootElement", StaticText.trueBoolean);
		new TreeItem(matchingRules, 0);

		matchingRules.setData("WhatItem", "Schema");
		matchingRules.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		matchingRules.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		matchingRules.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		TreeItem syntax = new TreeItem(schemaItem, 0);
		syntax.setText("Syntax");
		syntax.setData("HasEmptyChilds", StaticText.trueBoolean);
		syntax.setData("AlreadyExpanded", StaticText.falseBoolean);
		syntax.setData("RootElement", StaticText.trueBoolean);
		syntax.setData("WhatItem", "Schema");
		new TreeItem(syntax, 0);
		syntax.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		syntax.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		syntax.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);
		// Assumes the schema root is the tree's first item. Anything added to schemaTree before
		// this call would be expanded instead.
		schemaTree.getItems()[0].setExpanded(true);
	}

	/**
	 * Builds the objectClass and attribute maps only once. Later calls return at once while
	 * objectClassMap is non-null.
	 */
	public void createObjectClassList()
	{
		if (schemaSingleton.objectClassMap == null)
		{
			synchronized (schemaSingleton.schema)
			{
				// Keys compare without case. Two names that differ only in case share one entry,
				// and the later one wins.
				TreeMap<String, Object> oClassMap = new TreeMap<String, Object>(new IgnoreCaseComparator());
				TreeMap<String, Object> attrMap = new TreeMap<String, Object>(new IgnoreCaseComparator());
				Object[] list = ChildListSchema("objectClasses");
				for (int xx = 0; xx < list.length; xx++)
				{
					try
					{
						// An entry whose attributes fail to load is logged and left out, so the
						// map may hold fewer names than the schema list.
						oClassMap.put(list[xx].toString(), ChildListSchemaAttributes("objectClasses", list[xx].toString(), false));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				list = ChildListSchema("attributeTypes");
				for (int xx = 0; xx < list.length; xx++)
				{
					try
					{
						attrMap.put(list[xx].toString(), ChildListSchemaAttributes("attributeTypes", list[xx].toString(), false));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}

				// The maps are filled in locals and published only at the end, so readers of the
				// singleton never see a half-filled map.
				schemaSingleton.objectClassMap = oClassMap;
				schemaSingleton.attributesMap = attrMap;
			}
		}
	}

	/**
	 * Makes newItem the current history entry. The previous current entry is pushed to the front
	 * of the backward list, or moved to the front if already there.
	 */
	public void addTreeItemToHistory(TreeItem newItem, TableViewer tableViewer)
	{
		String name = "Entry: " + newItem.getText();
		ItemHistory historyItem = new ItemHistory(name, newItem, tabFolder.getSelection(), topTabFolder.getSelectionIndex(), tableViewer, this, true);

		if (AdvLdapMainApp.currentHistory != null)
		{
			// add the currentHistory if only not exists
			// in backward list
			if (!AdvLdapMainApp.backwardList.contains(AdvLdapMainApp.currentHistory))
			{
				if (!AdvLdapMainApp.backwardAction.isEnabled())
					AdvLdapMainApp.backwardAction.setEnabled(true);

				// Stored under the new item's name but holding the previous current entry.
				HistoryListener.historyList.put(name, AdvLdapMainApp.currentHistory);
				// add to backward array

				// keep the backward list to a certain amount
				if (AdvLdapMainApp.backwardList.size() > 40)
				{
					AdvLdapMainApp.backwardList.remove(40);
				}
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
			else
			{
				// or else remove and add back to the front
				AdvLdapMainApp.backwardList.remove(AdvLdapMainApp.currentHistory);
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
		}

		// The first call finds currentHistory null and only sets it, so nothing goes into the
		// backward list.
		AdvLdapMainApp.currentHistory = historyItem;
	}

	/**
	 * Same history rules as addTreeItemToHistory, for a tab instead of a tree entry.
	 */
	public void addTabItemToHistory(CTabItem newItem)
	{
		String name = "Tab: " + newItem.getText();
		ItemHistory historyItem = new ItemHistory(name, newItem, topTabFolder.getSelectionIndex(), this, false);

		if (AdvLdapMainApp.currentHistory != null)
		{
			// add the currentHistory if only not exists
			// in backward list
			if (!AdvLdapMainApp.backwardList.contains(AdvLdapMainApp.currentHistory))
			{
				if (!AdvLdapMainApp.backwardAction.isEnabled())
					AdvLdapMainApp.backwardAction.setEnabled(true);

				HistoryListener.historyList.put(name, AdvLdapMainApp.currentHistory);
				// add to backward array

				// keep the backward list to a certain amount
				if (AdvLdapMainApp.backwardList.size() > 40)
				{
					AdvLdapMainApp.backwardList.remove(40);
				}
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
			else
			{
				// or else remove and add back to the front
				AdvLdapMainApp.backwardList.remove(AdvLdapMainApp.currentHistory);
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
		}

		AdvLdapMainApp.currentHistory = historyItem;
	}

	/**
	 * Matches entryType exactly, with case. Null or unknown types get the closed folder icon.
	 */
	public Image getImageForReports(String entryType)
	{
		if (entryType != null && entryType.equals("user"))
		{
			return iconCache.stockImages[IconCache.usergold];
		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			return iconCache.stockImages[IconCache.userDisabled];
		}
		else if (entryType != null && entryType.equals("userLockedOut"))
		{
			return iconCache.stockImages[IconCache.userLockedOut];
		}
		else if (entryType != null && entryType.equals("group"))
		{
			return iconCache.stockImages[IconCache.groupgold];
		}
		else if (entryType != null && entryType.equals("printerDisabled"))
		{
			return iconCache.stockImages[IconCache.printerDisabled];
		}
		else if (entryType != null && entryType.equals("printer"))
		{
			return iconCache.stockImages[IconCache.printer];
		}
		else if (entryType != null && entryType.equals("contact"))
		{
			return iconCache.stockImages[IconCache.contact];
		}
		else if (entryType != null && entryType.equals("sharedFolder"))
		{
			return iconCache.stockImages[IconCache.sharedFolder];
		}
		else if (entryType != null && entryType.equals("computer"))
		{
			return iconCache.stockImages[IconCache.computer];
		}
		else if (entryType != null && entryType.equals("domain"))
		{
			return iconCache.stockImages[IconCache.domain];
		}
		else if (entryType != null && entryType.equals("alias"))
		{
			return iconCache.stockImages[IconCache.alias];
		}
		else if (entryType != null && entryType.equals("Print Server"))
		{
			return iconCache.stockImages[IconCache.print_Server];
		}
		else if (entryType != null && entryType.equals("Server"))
		{
			return iconCache.stockImages[IconCache.server];
		}
		else if (entryType != null && entryType.equals("x509userCertificate"))
		{
			return iconCache.stockImages[IconCache.x509userCertificate];
		}
		else if (entryType != null && entryType.equals("computerDisabled"))
		{
			return iconCache.stockImages[IconCache.computerDisabled];
		}
		else if (entryType != null && entryType.equals("groupDisabled"))
		{
			return iconCache.stockImages[IconCache.groupDisabled];
		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			return iconCache.stockImages[IconCache.userDisabled];
		}
		else if (entryType != null && entryType.equals("contactDisabled"))
		{
			return iconCache.stockImages[IconCache.contactDisabled];
		}

		else if (entryType != null && entryType.equals("sharedFolderDisabled"))
		{
			return iconCache.stockImages[IconCache.sharedFolderDisabled];
		}
		return iconCache.stockImages[IconCache.iconClosedFolder];
	}

	/**
	 * Unknown or null entryType leaves the item's current image untouched. Unlike
	 * getImageForReports there is no default icon.
	 */
	public void setTreeItemImage(TreeItem item, String entryType)
	{
		if (entryType != null && entryType.equals("user"))
		{
			item.setImage(iconCache.stockImages[IconCache.usergold]);

		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.userDisabled]);

		}
		else if (entryType != null && entryType.equals("userLockedOut"))
		{
			item.setImage(iconCache.stockImages[IconCache.userLockedOut]);

		}
		else if (entryType != null && entryType.equals("group"))
		{
			item.setImage(iconCache.stockImages[IconCache.groupgold]);

		}
		else if (entryType != null && entryType.equals("printerDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.printerDisabled]);

		}
		else if (entryType != null && entryType.equals("printer"))
		{
			item.setImage(iconCache.stockImages[IconCache.printer]);

		}
		else if (entryType != null && entryType.equals("contact"))
		{
			item.setImage(iconCache.stockImages[IconCache.contact]);

		}
		else if (entryType != null && entryType.equals("sharedFolder"))
		{
			item.setImage(iconCache.stockImages[IconCache.sharedFolder]);

		}
		else if (entryType != null && entryType.equals("computer"))
		{
			item.setImage(iconCache.stockImages[IconCache.computer]);

		}
		else if (entryType != null && entryType.equals("domain"))
		{
			item.setImage(iconCache.stockImages[IconCache.domain]);

		}
		else if (entryType != null && entryType.equals("alias"))
		{
			item.setImage(iconCache.stockImages[IconCache.alias]);

		}
		else if (entryType != null && entryType.equals("Print Server"))
		{
			item.setImage(iconCache.stockImages[IconCache.print_Server]);

		}
		else if (entryType != null && entryType.equals("Server"))
		{
			item.setImage(iconCache.stockImages[IconCache.server]);

		}
		else if (entryType != null && entryType.equals("x509userCertificate"))
		{
			item.setImage(iconCache.stockImages[IconCache.x509userCertificate]);

		}
		else if (entryType != null && entryType.equals("computerDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.computerDisabled]);
		}
		else if (entryType != null && entryType.equals("groupDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.groupDisabled]);
		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.userDisabled]);
		}
		else if (entryType != null && entryType.equals("contactDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.contactDisabled]);
		}
		else if (entryType != null && entryType.equals("sharedFolderDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.sharedFolderDisabled]);
		}

	}

	/**
	 * Known entry types get their own icon. Any other entry is shown as a container folder, and a
	 * null hasChild value is treated like "TRUE".
	 */
	public void setItemImage(TreeItem newItem, LdapItem ldapItem, boolean add)
	{
		if (ldapItem.entryType != null && ldapItem.entryType.equals("user"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.usergold, "user");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("userDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.userDisabled, "userDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("userLockedOut"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.userLockedOut, "userLockedOut");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("group"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.groupgold, "group");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("printerDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.printerDisabled, "printerDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("printer"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.printer, "printer");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("contact"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.contact, "contact");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("sharedFolder"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.sharedFolder, "sharedFolder");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("computer"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.computer, "computer");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("domain"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.domain, "domain");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("alias"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.alias, "alias");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("Print Server"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.print_Server, "Print Server");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("Server"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.server, "Server");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("x509userCertificate"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.x509userCertificate, "x509userCertificate");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("computerDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.computerDisabled, "computerDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("groupDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.groupDisabled, "groupDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("userDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.userDisabled, "userDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("contactDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.contactDisabled, "contactDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("sharedFolderDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.sharedFolderDisabled, "sharedFolderDisabled");
		else if (ldapItem.getHasChild() != null && ldapItem.getHasChild().equalsIgnoreCase("TRUE"))
		{
			newItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			newItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
			newItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			newItem.setData("ItemType", "container");
			// With add set, no placeholder child is created and the item has no expand arrow even
			// though HasEmptyChilds is true.
			if (!add)
			{
				new TreeItem(newItem, 0);
			}
		}
		else if (ldapItem.getHasChild() != null && ldapItem.getHasChild().equalsIgnoreCase("FALSE"))
		{
			newItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			newItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
			newItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
			newItem.setData("HasEmptyChilds", StaticText.falseBoolean);
			newItem.setData("ItemType", "container");
		}
		else
		{
			newItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			newItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
			newItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			newItem.setData("ItemType", "container");
			if (!add)
			{
				new TreeItem(newItem, 0);
			}
		}

	}

	/**
	 * IconCacheInt must be a valid index into stockImages. The same index serves as both the
	 * expanded and collapsed image.
	 */
	public void setTreeChildItem(TreeItem newItem, LdapItem ldapItem, boolean add, int IconCacheInt, String type)
	{
		newItem.setImage(iconCache.stockImages[IconCacheInt]);
		newItem.setData("TreeItem.imageExpanded", IconCacheInt);
		newItem.setData("TreeItem.imageCollapsed", IconCacheInt);
		newItem.setData("HasEmptyChilds", StaticText.falseBoolean);
		newItem.setData("ItemType", type);
		if (ldapItem.getHasChild() != null && ldapItem.getHasChild().equalsIgnoreCase("TRUE"))
		{
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			if (!add)
			{
				new TreeItem(newItem, 0);
			}
		}
		// An unknown child state counts as having children, so the item stays expandable and is
		// filled when opened.
		if (ldapItem.getHasChild() == null)
		{
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			if (!add)
			{
				new TreeItem(newItem, 0);
			}
		}
	}

}
