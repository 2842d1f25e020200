/*
 * Standalone demo that shows an image in a borderless, always-on-top window whose visible area is
 * a grid of separate pixels. The region is built first and the shell is sized to its bounds. A
 * paint listener then scales the image into the shell, and the event loop runs until the shell is
 * disposed, after which the region and display are released.
 */
package com.britefen.wizards;

import com.britefen.LdapAdminSplashWindowJava;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Snippet180 {
    public static void main(String[] args) {
        Display display = new Display();
        final Image image = SWTResourceManager.getImage(LdapAdminSplashWindowJava.class, "images/BriteFenAdminTool_435x260.png");
        // With no trim, only the region is visible.
        final Shell shell = new Shell(display, SWT.NO_TRIM | SWT.ON_TOP);
        Region region = new Region();
        Rectangle rect = new Rectangle(0, 0, 1, 1);
        // A 1x1 rectangle is added every 2 pixels on both axes, so rows and columns 0, 2, up to
        // 198 get 100 x 100 = 10,000 dots, and the pixels between them are outside the window.
        int gap = 2;
        int width = 200;
        int height = 200;
        for (int i = 0; i < height; i += gap) {
            for (int j = 0; j < width; j += gap) {
                rect.x = j;
                rect.y = i;
                region.add(rect);
            }
        }
        shell.setRegion(region);
        // The last dot sits at 198 and is 1 wide, so the bounds come to 199 by 199.
        Rectangle bounds = region.getBounds();
        shell.setSize(bounds.width, bounds.height);
        shell.addPaintListener(new PaintListener(){

            public void paintControl(PaintEvent e) {
                Rectangle imageBounds = image.getBounds();
                Point shellSize = shell.getSize();
                // The whole image is scaled into the shell minus a 10-pixel margin per side; a
                // 199x199 shell gives a 179x179 target at (10,10).
                e.gc.drawImage(image, 0, 0, imageBounds.width, imageBounds.height, 10, 10, shellSize.x - 20, shellSize.y - 20);
            }
        });
        shell.open();
        while (!shell.isDisposed()) {
            if (display.readAndDispatch()) continue;
            display.sleep();
        }
        region.dispose();
        display.dispose();
    }
}
