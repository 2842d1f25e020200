/*
 * Records one history entry: a label text plus optional links to a tree item, a CTabItem or
 * TabItem, a table viewer, an AdvLdapBrowser, an int that defaults to 100 and a tree flag. Each
 * constructor fills a different subset, leaving the rest null or false. Equality depends on the
 * text alone, so searching a list finds an earlier entry by its label.
 */
package com.britefen.history;

import com.britefen.AdvLdapBrowser;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.TreeItem;

public class ItemHistory {
	public TreeItem treeItem;
	public CTabItem cTabItem;
	public TabItem tabItem;
	/**
	 * Keeps 100 only when the text-only constructor is used, because every other constructor
	 * overwrites it.
	 */
	public int topCtabItem = 100;
	public String text;
	public TableViewer tableViewer;
	public AdvLdapBrowser advLdapBrowser;
	public boolean treeFlag;
	
	public ItemHistory(CTabItem item, int topCtabItem, String text, boolean treeFlag) {
		this.cTabItem = item;
		this.topCtabItem = topCtabItem;
		this.text = text;
		this.treeFlag = treeFlag;
	}
	
	public ItemHistory(String text, TreeItem treeItem, CTabItem cTabItem, int topCtabItem, TableViewer tableViewer, AdvLdapBrowser advLdapBrowser, boolean treeFlag) {
		super();
		this.text = text;
		this.treeItem = treeItem;
		this.cTabItem = cTabItem;
		this.topCtabItem = topCtabItem;
		this.tableViewer = tableViewer;
		this.advLdapBrowser = advLdapBrowser;
		this.treeFlag = treeFlag;
	}
	
	public ItemHistory(String text, TreeItem treeItem, TabItem tabItem, int topCtabItem, TableViewer tableViewer, AdvLdapBrowser advLdapBrowser, boolean treeFlag) {
		super();
		this.text = text;
		this.treeItem = treeItem;
		this.tabItem = tabItem;
		this.topCtabItem = topCtabItem;
		this.tableViewer = tableViewer;
		this.advLdapBrowser = advLdapBrowser;
		this.treeFlag = treeFlag;
	}
	
	/**
	 * Compares only the text, so entries with the same label but different items count as equal; a
	 * null argument or null text throws NullPointerException.
	 */
	public boolean equals(Object other) {
		if( text.equals(((ItemHistory)other).text))
			return true;
		else
			return false;
	}

	public ItemHistory(String text) {
		this.text = text;
	}

	public ItemHistory(String text, CTabItem item, int topCtabItem, AdvLdapBrowser advLdapBrowser, boolean treeFlag) {
		this.cTabItem = item;
		this.topCtabItem = topCtabItem;
		this.advLdapBrowser = advLdapBrowser;
		this.treeFlag = treeFlag;
		this.text = text;
	}

	public ItemHistory(String text, TabItem item, int topCtabItem, AdvLdapBrowser advLdapBrowser, boolean treeFlag) {
		this.tabItem = item;
		this.topCtabItem = topCtabItem;
		this.advLdapBrowser = advLdapBrowser;
		this.treeFlag = treeFlag;
		this.text = text;
	}
}
