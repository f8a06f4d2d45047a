/*
 * Finds views of a given type inside the showing frames with a given title, searching each frame's
 * component tree depth-first, and disposes frames so later searches no longer see them.
 */
package jp.co.torverio.jun.system.framework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: finds the views in the windows that open() showed, and closes those windows.
 */
public class OpenedWindows {

	/**
	 * The views of the given type in the showing windows of that title, in the order opened.
	 */
	public static <T> List<T> views(String aTitle, Class<T> aType) {
		List<T> found = new ArrayList<T>();
		for (Frame each : Frame.getFrames()) {
			if (each.isShowing() && each.getTitle().equals(aTitle)) collect(each, aType, found);
		}
		return found;
	}

	public static void closeAll() {
		// Disposes every frame the application has, whatever its title, so tests need not know
		// which windows an example opened.
		for (Frame each : Frame.getFrames()) each.dispose();
	}

	protected static <T> void collect(Component aComponent, Class<T> aType, List<T> found) {
		// A parent is added before its children, so matches come out in tree order.
		if (aType.isInstance(aComponent)) found.add(aType.cast(aComponent));
		if (aComponent instanceof Container) {
			for (Component child : ((Container) aComponent).getComponents()) collect(child, aType, found);
		}
	}

}
