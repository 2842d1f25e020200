/*
 * Stand-in for the GUI designer's SWTResourceManager helper (not available from a package registry).
 * Written from the project's calls only: cached colours, fonts and images loaded relative to a class.
 */
package com.swtdesigner;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {
	private static final Map<RGB, Color> colors = new HashMap<>();
	private static final Map<String, Font> fonts = new HashMap<>();
	private static final Map<String, Image> images = new HashMap<>();

	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}

	public static Color getColor(int r, int g, int b) {
		return getColor(new RGB(r, g, b));
	}

	public static Color getColor(RGB rgb) {
		return colors.computeIfAbsent(rgb, key -> new Color(Display.getCurrent(), key));
	}

	public static Font getFont(String name, int height, int style) {
		return fonts.computeIfAbsent(name + '|' + height + '|' + style,
				key -> new Font(Display.getCurrent(), new FontData(name, height, style)));
	}

	/** Loads the image at path, relative to clazz's package unless it starts with '/'. */
	public static Image getImage(Class<?> clazz, String path) {
		return images.computeIfAbsent(clazz.getName() + '|' + path, key -> {
			try (InputStream in = clazz.getResourceAsStream(path)) {
				if (in == null) {
					return missingImage();
				}
				return new Image(Display.getCurrent(), new ImageData(in));
			} catch (Exception e) {
				return missingImage();
			}
		});
	}

	private static Image missingImage() {
		Image image = new Image(Display.getCurrent(), 10, 10);
		return image;
	}

	public static void dispose() {
		colors.values().forEach(Color::dispose);
		fonts.values().forEach(Font::dispose);
		images.values().forEach(Image::dispose);
		colors.clear();
		fonts.clear();
		images.clear();
	}
}
