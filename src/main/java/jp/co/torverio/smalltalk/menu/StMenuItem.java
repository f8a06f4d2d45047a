/*
 * Pairs a menu label with the performer that its entry will notify.
 */
package jp.co.torverio.smalltalk.menu;

public class StMenuItem {

	protected String label;
	protected MenuPerformer performer;

	public StMenuItem(String aLabel, MenuPerformer aPerformer) {
		label = aLabel;
		performer = aPerformer;
	}

}
