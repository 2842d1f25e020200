package com.britefen.history;

import java.util.HashMap;

/**
 * 
 * @File Name			: HistoryListener.java
 * @Description			: Actual history listener hashmap
 */

public class HistoryListener {
	/**
	 * One shared, untyped map for the whole program. It is not synchronized, so access is meant to
	 * stay on one thread.
	 */
	public static HashMap historyList = new HashMap(); 
}
