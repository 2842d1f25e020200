package com.britefen.mainwindow;

import org.junit.Test;

/**
 * The AD Admin edition against an AD directory: its own actions (the AD New Entry menu, the edit
 * and group actions on a user and on a group, the AD tool bars), walked as ActionWalkTest walks them.
 */
public class AdActionWalkTest {
	@Test
	public void adAdminActions() throws Throwable {
		ActionWalkTest.walk(true);
	}
}
