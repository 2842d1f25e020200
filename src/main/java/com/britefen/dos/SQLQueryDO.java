package com.britefen.dos;

import java.io.Serializable;

/**
 * One predefined (or saved) SQL query: where it sits in the query tree (category, optional second
 * level, name), the four parts of its SQL text, the title of the tab it opens, an optional icon
 * and a description.
 */
public class SQLQueryDO implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public String categoryName;
	public String secondLevelName;
	public String queryName;
	public String queryFirstPart;
	public String querySecondPart;
	public String queryThirdPart;
	public String queryLastPart;
	public String tabName;
	public String imageName;
	public String description;

	public SQLQueryDO(String categoryName, String secondLevelName, String queryName, String queryFirstPart,
			String querySecondPart, String queryThirdPart, String queryLastPart, String tabName) {
		this.categoryName = categoryName;
		this.secondLevelName = secondLevelName;
		this.queryName = queryName;
		this.queryFirstPart = queryFirstPart;
		this.querySecondPart = querySecondPart;
		this.queryThirdPart = queryThirdPart;
		this.queryLastPart = queryLastPart;
		this.tabName = tabName;
	}

	public SQLQueryDO(String categoryName, String secondLevelName, String queryName, String queryFirstPart,
			String querySecondPart, String queryThirdPart, String queryLastPart, String tabName, String description) {
		this(categoryName, secondLevelName, queryName, queryFirstPart, querySecondPart, queryThirdPart, queryLastPart, tabName);
		this.description = description;
	}

	public SQLQueryDO(String categoryName, String secondLevelName, String queryName, String queryFirstPart,
			String querySecondPart, String queryThirdPart, String queryLastPart, String tabName, String imageName,
			String description) {
		this(categoryName, secondLevelName, queryName, queryFirstPart, querySecondPart, queryThirdPart, queryLastPart, tabName, description);
		this.imageName = imageName;
	}

	public SQLQueryDO clone() {
		try {
			return (SQLQueryDO) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
