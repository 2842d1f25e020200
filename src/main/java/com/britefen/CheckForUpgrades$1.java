/*
 * Handles mouse-down events on the upgrade dialog's text: a click on a character styled as a link
 * opens the upgrade URL in the system browser, and any other click is ignored.
 */
package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class CheckForUpgrades$1 implements Listener {
	private final StyledText text;
	private final String upgradeUrl;

	CheckForUpgrades$1(CheckForUpgrades upgrades, StyledText text0, String upgradeUrl0) {
		text = text0;
		upgradeUrl = upgradeUrl0;
	}

	public void handleEvent(Event event) 
	{				
		try 
		{
			Point point = new Point(event.x, event.y);
			// getOffsetAtLocation throws IllegalArgumentException when the point is not over a
			// character, and the catch below turns that into a silent no-op.
			int offset = text.getOffsetAtLocation(point);
			StyleRange style = text.getStyleRangeAtOffset(offset);
			if (style == null) 
				return;

			if (!style.underline || style.underlineStyle != SWT.UNDERLINE_LINK) 
				return;

			// The launched URL is rebuilt from the version fields and license key at click time;
			// the stored upgradeUrl is only printed.
			Program.launch(StaticVersion.upgradePrefix + ReadWriteFileSingleton.preferences.licensekey + "&installedVer=" + StaticVersion.versionNumber);
			System.out.println(upgradeUrl);
		} 
		catch (IllegalArgumentException e) 
		{
			// click outside the text: nothing to open
		}
	}
}
