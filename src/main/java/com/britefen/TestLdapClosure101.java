/*
 * Rebuilds a horizontal gradient strip from the shell's client width on each event, sets it as the
 * composite's background image and replaces the copy held in TestLdap.backgroundImage.
 */
package com.britefen;

import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class TestLdapClosure101 implements Listener {
    private final Composite composite;
    
    TestLdapClosure101(final TestLdap ldap, final Composite composite) {
        this.composite = composite;
    }
    
    @Override
    public void handleEvent(final Event event) {
        final Rectangle clientArea = TestLdap.shell.getClientArea();
        // One pixel high and client-width wide, e.g. 800 gives 800 by 1; Math.max keeps the width
        // at least 1, since SWT rejects zero-size images.
        final Image bgImage = new Image(Display.getCurrent(), Math.max(1, clientArea.width), 1);
        final GC gc = new GC(bgImage);
        gc.setForeground(Display.getCurrent().getSystemColor(1));
        gc.setBackground(SWTResourceManager.getColor(43, 162, 2));
        gc.fillGradientRectangle(clientArea.x, clientArea.y, clientArea.width, 5, false);
        gc.dispose();
        this.composite.setBackgroundImage(bgImage);
        // The old image is disposed only after the composite holds the new one, so the widget
        // never refers to a freed image.
        if (TestLdap.backgroundImage != null) {
            TestLdap.backgroundImage.dispose();
        }
        TestLdap.backgroundImage = bgImage;
    }
}
