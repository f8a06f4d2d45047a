/*
 * Holds menu items and separators in the order they were added, and builds from them a new AWT or
 * Swing popup on demand. Each item's performer becomes the action listener of its entry.
 */
package jp.co.torverio.smalltalk.menu;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A menu independent of the toolkit; a view shows it as a java.awt.PopupMenu or a JPopupMenu.
 * A null item stands for a separator.
 */
public class StPopupMenu {

	protected ArrayList<StMenuItem> items = new ArrayList<StMenuItem>();

	public void add(StMenuItem anItem) {
		items.add(anItem);
	}

	public void addSeparator() {
		items.add(null);
	}

	/**
	 * Each call builds a new menu, so items added later never appear in menus already returned.
	 */
	public PopupMenu _asPopupMenu() {
		PopupMenu menu = new PopupMenu();
		for (StMenuItem item : items) {
			if (item == null) {
				menu.addSeparator();
			} else {
				// add returns the entry it was given, which lets the listener attach to that same
				// entry.
				menu.add(new MenuItem(item.label)).addActionListener(item.performer);
			}
		}
		return menu;
	}

	public JPopupMenu _asJPopupMenu() {
		JPopupMenu menu = new JPopupMenu();
		for (StMenuItem item : items) {
			if (item == null) {
				menu.addSeparator();
			} else {
				menu.add(new JMenuItem(item.label)).addActionListener(item.performer);
			}
		}
		return menu;
	}

}
