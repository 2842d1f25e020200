/*
 * Stand-in for the GUI designer's ResourceManager helper (not available from a package registry).
 * Written from the project's calls only: JFace image descriptors loaded relative to a class.
 */
package com.swtdesigner;

import org.eclipse.jface.resource.ImageDescriptor;

public class ResourceManager extends SWTResourceManager {
	public static ImageDescriptor getImageDescriptor(Class<?> clazz, String path) {
		return ImageDescriptor.createFromFile(clazz, path);
	}

	public static void dispose() {
		SWTResourceManager.dispose();
	}
}
